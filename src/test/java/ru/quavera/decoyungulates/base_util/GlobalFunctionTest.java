/*
 * Checks how values saved in the default shared preferences are read back. GetUserTheme maps a
 * saved theme name to a style, and a saved language is applied to the resources of a newly created
 * screen.
 */
package ru.quavera.decoyungulates.base_util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.mivitro.ivlib.LocaleManager;
import ru.quavera.decoyungulates.AuthorActivity;
import ru.quavera.decoyungulates.R;

@RunWith(RobolectricTestRunner.class)
public class GlobalFunctionTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void aSavedThemeMapsToItsStyle() {
        // With no saved theme the result is BlueGray.
        assertEquals(R.style.AppTheme_BlueGray, GlobalFunction.GetUserTheme(context, true));
        settings.edit().putString(GlobalFunction.THEME_PREFERENCES, "dark").apply();
        assertEquals(R.style.AppTheme_Dark, GlobalFunction.GetUserTheme(context, true));
        settings.edit().putString(GlobalFunction.THEME_PREFERENCES, "teal").apply();
        // The flag changes the outcome for the same saved value: "teal" gives Dark with false and
        // Teal with true.
        assertEquals(R.style.AppTheme_Dark, GlobalFunction.GetUserTheme(context, false));
        assertEquals(R.style.AppTheme_Teal, GlobalFunction.GetUserTheme(context, true));
        settings.edit().putString(GlobalFunction.THEME_PREFERENCES, "unknown").apply();
        // An unrecognised name falls back to Auto.
        assertEquals(R.style.AppTheme_Auto, GlobalFunction.GetUserTheme(context, true));
    }

    @Test
    public void aSavedLanguageReachesTheScreens() {
        // The language is saved before the activity is created, so it is applied as the screen
        // starts.
        settings.edit().putString(LocaleManager.LANGUAGE_PREFERENCES, "ru").apply();
        AuthorActivity activity = Robolectric.setupActivity(AuthorActivity.class);
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
