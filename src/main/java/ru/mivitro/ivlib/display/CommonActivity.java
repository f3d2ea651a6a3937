package ru.mivitro.ivlib.display;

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

    public boolean LoadBool(String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, def);
    }
}
