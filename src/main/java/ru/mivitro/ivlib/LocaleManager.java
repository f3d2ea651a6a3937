/*
 * Applies the language saved in the default preferences to a context.
 */
package ru.mivitro.ivlib;

import android.content.Context;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public class LocaleManager {

    /**
     * Default preferences key of the chosen language tag, such as "ru"; none means the system's.
     */
    public static final String LANGUAGE_PREFERENCES = "Language";

    public static Context setLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(LANGUAGE_PREFERENCES, null);
        if (language == null)
            return context;

        // The current configuration is copied, so only the locale changes. The given context stays
        // as it was, and only the returned one uses the chosen language.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }
}
