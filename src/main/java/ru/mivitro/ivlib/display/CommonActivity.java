/*
 * Base screen that removes the ad banner while an ad-off is held and applies the dim setting on
 * every resume. LoadBool and SaveBool read and write the default preferences.
 */
package ru.mivitro.ivlib.display;

import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import ru.mivitro.ads.AdActivity;
import ru.mivitro.ads.SaveInfo;

public class CommonActivity extends AdActivity {

    @Override
    protected void onStart() {
        super.onStart();

        // A held ad-off of any kind takes the banner away.
        if (SaveInfo.IsOfAdGlobalPreferences(this)
                || SaveInfo.IsOfAdSubscribePreferences(this)
                || SaveInfo.IsOfAdOnDayPreferences(this))
            hideAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The app settings' dim option dims every screen while it is on.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Because this runs in onResume, a change made on another screen takes effect when the
        // user comes back. BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system.
        attributes.screenBrightness = LoadBool("DimActivity", false)
                ? 0.1f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);
    }

    public boolean LoadBool(String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, def);
    }

    public void SaveBool(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(key, value).apply();
    }
}
