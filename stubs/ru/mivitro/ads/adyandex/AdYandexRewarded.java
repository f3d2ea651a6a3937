package ru.mivitro.ads.adyandex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.mivitro.ads.AdRewardedAssociation;

/**
 * Stand-in for the maker's Yandex rewarded ad: no ad network can be reached here, so every load
 * fails, and reports back as a failed load does, after the caller has shown its spinner.
 */
public class AdYandexRewarded
{
    private final AdRewardedAssociation association;

    public AdYandexRewarded(AdRewardedAssociation association,
                            Activity activity,
                            TextView textView,
                            CheckBox checkBox,
                            ProgressBar progressBar)
    {
        this.association = association;
    }

    public void load(String blockId)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override public void run()
            {
                association.loaded();
            }
        });
    }

    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
