/*
 * Base activity that hooks a Yandex banner view and a Yandex interstitial into the activity
 * lifecycle. The Yandex Mobile Ads SDK is set up at most once per process, guarded by a static
 * flag. onCreate builds both ad objects. onStart then hands the banner the view and ids that a
 * subclass stored through setDependentControl and setIdAdContainer. So a subclass must call those
 * setters before onStart runs. onResume, onPause and onDestroy pass through to the banner. The
 * interstitial is loaded by setIdAdYandexInterstitial and shown later by showAdInterstitial.
 */
package ru.mivitro.ads;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import ru.mivitro.ads.admob.AdmobInterstitial;
import ru.mivitro.ads.admob.AdmobView;
import ru.mivitro.ads.adyandex.AdYandexInterstitial;
import ru.mivitro.ads.adyandex.AdYandexView;

public class AdActivity
    extends AppCompatActivity
{
    /**
     * Static, so it is shared by every instance of this activity in the process; the first
     * onCreate clears it and later activities skip SDK setup.
     */
    private static boolean firstStartAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (firstStartAd)
        {
            firstStartAd = false;
            // Initialization runs asynchronously; the listener only logs when it finishes.
            MobileAds.initialize(getApplicationContext(), new InitializationListener()
            {
                @Override public void onInitializationCompleted()
                {
                    Log.d("YandexMobileAds", "SDK initialized");
                }
            });

        }

        //******************************************************************************************
        //****************  ЯНДЕКС ***** РЕКЛАМА *** БАНЕР *****************************************
        adYandexView = new AdYandexView(this);
        // Both ad objects are created here, so every later lifecycle callback can use them without
        // a null check.
        adYandexInterstitial = new AdYandexInterstitial(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Passes the values stored by the setters; if a subclass has not called them yet, the
        // banner receives null, 0 and null.
        adYandexView.start(
                dependentControl,
                idView,
                adYandexBlockId);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        adYandexView.resume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        adYandexView.destroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        adYandexView.pause();
    }

    protected void hideAd()
    {
        adYandexView.hide();
    }

    private AdmobView admobView;
    private AdYandexView adYandexView;
    private AdYandexInterstitial adYandexInterstitial;
    private final boolean ignoreAdMob = true;
    private AdmobInterstitial admobInterstitial;

    /**
     * Starts loading; the ad can be shown only after isLoaded reports true.
     */
    protected void setIdAdYandexInterstitial(String yandexLink)
    {
        adYandexInterstitial.loadAd(yandexLink);
    }

    public void showAdInterstitial()
    {
        // If loading has not finished, the call does nothing, so the ad is skipped rather than
        // queued.
        if(adYandexInterstitial.isLoaded())
            adYandexInterstitial.showInterstitial();
    }

    protected void setIdAdmobInterstitial(String admobAppId)
    {
    }

    private View dependentControl;

    protected void setDependentControl(View dependentControl)
    {
        this.dependentControl = dependentControl;
    }

    protected void setIdAdContainer(int id, String admobId, String yandexId)
    {
        idView = id;
        admobUnitId = admobId;
        adYandexBlockId = yandexId;
    }

    private int idView;
    private String admobUnitId;
    private String adYandexBlockId;

}
