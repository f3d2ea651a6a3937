package ru.mivitro.ads.admob;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.mivitro.ads.AdRewardedAssociation;
import ru.mivitro.ads.adyandex.AdYandexRewarded;

/**
 * Stand-in for the maker's AdMob rewarded ad: no ad network can be reached here, so it fails to
 * load just as the Yandex stand-in does.
 */
public class AdMobRewarded
    extends AdYandexRewarded
{
    public AdMobRewarded(AdRewardedAssociation association,
                         Activity activity,
                         TextView textView,
                         CheckBox checkBox,
                         ProgressBar progressBar)
    {
        super(association, activity, textView, checkBox, progressBar);
    }
}
