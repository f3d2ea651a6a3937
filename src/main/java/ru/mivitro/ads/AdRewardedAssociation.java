/*
 * Joins an AdMob rewarded ad and a Yandex rewarded ad behind one load, check and show interface.
 * Both wrappers share the same "no ad" label, checkbox and progress bar, and each receives a
 * reference to this object. load requests both networks at once and swaps the checkbox for the
 * progress bar. loaded() swaps them back; nothing in this file calls it.
 */
package ru.mivitro.ads;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.mivitro.ads.admob.AdMobRewarded;
import ru.mivitro.ads.adyandex.AdYandexRewarded;

public class AdRewardedAssociation
{
    private final Activity activity;
    private final AdMobRewarded adMobRewarded;
    private final AdYandexRewarded adYandexRewarded;

    private final TextView tv_set_not_ad;
    private final CheckBox cb_not_ad;
    private final ProgressBar pb_not_ad;

    public AdRewardedAssociation(Activity activity,
                                 TextView tv_set_not_ad,
                                 CheckBox cb_not_ad,
                                 ProgressBar pb_not_ad)
    {
        this.activity = activity;

        this.tv_set_not_ad = tv_set_not_ad;
        this.cb_not_ad = cb_not_ad;
        this.pb_not_ad = pb_not_ad;

        adMobRewarded = new AdMobRewarded(this,
                activity,
                tv_set_not_ad,
                cb_not_ad,
                pb_not_ad);

        adYandexRewarded = new AdYandexRewarded(this,
                activity,
                tv_set_not_ad,
                cb_not_ad,
                pb_not_ad);
    }

    public boolean isLoaded()
    {
        // True when either network has an ad ready.
        return adYandexRewarded.isLoaded() || adMobRewarded.isLoaded();
    }

    public void show()
    {
        // AdMob wins when both are ready; when neither is, nothing is shown.
        if(adMobRewarded.isLoaded())
            adMobRewarded.show();
        else if(adYandexRewarded.isLoaded())
            adYandexRewarded.show();
    }

    public void load(String idMobRewarded, String idYandexRewarded)
    {
        // Both requests go out together, so whichever network answers first makes isLoaded true.
        adMobRewarded.load(idMobRewarded);
        adYandexRewarded.load(idYandexRewarded);

        cb_not_ad.setVisibility(View.GONE);
        pb_not_ad.setVisibility(View.VISIBLE);
    }

    public void loaded()
    {
        cb_not_ad.setVisibility(View.VISIBLE);
        pb_not_ad.setVisibility(View.GONE);
    }
}
