package ru.mivitro.ads.adyandex;

import android.app.Activity;

/**
 * Stand-in for the maker's Yandex interstitial: no ad network can be reached here, so no ad loads
 * and none is shown.
 */
public class AdYandexInterstitial
{
    public AdYandexInterstitial(Activity activity)
    {
    }

    public void loadAd(String blockId)
    {
    }

    public boolean isLoaded()
    {
        return false;
    }

    public void showInterstitial()
    {
    }
}
