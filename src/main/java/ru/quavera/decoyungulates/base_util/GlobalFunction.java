/*
 * Static constants and helpers shared across the app: preference keys, purchase item ids, a check
 * for a running PlayService and the theme lookup. GetUserTheme maps the stored color preference to
 * a style resource and caches it in CURRENT_THEME. Calls with ForceRefresh false return that
 * cached style after the first read. BaseActivity passes true in every onCreate, so the preference
 * is reread each time a screen is created.
 */
package ru.quavera.decoyungulates.base_util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.List;

import ru.quavera.decoyungulates.R;
import ru.mivitro.decoy.PlayService;

public class GlobalFunction {
    public static final String GLOBAL_PREFERENCES_DIM_ACTIVITY = "DimActivity";
    public static final String GLOBAL_PREFERENCES_SHOW_IGNORE_BATTERY_OPTIMIZATIONS = "IGNORE_BATTERY_OPTIMIZATIONS";

    /**
     * -1 marks that no theme has been read yet; GetUserTheme treats any negative value as a cache
     * miss.
     */
    private static int CURRENT_THEME = -1;
    /**
     * Index into R.array.entry_values_color whose string is used when no theme preference is
     * stored. With 12, the default string falls through to the last branch and gives
     * AppTheme_BlueGray, unless an earlier entry holds the same string.
     */
    public static int DEFAULT_CURRENT_THEME = 12;
    public static final String THEME_PREFERENCES = "UserTheme";
    public static final String ITEM_NOT_AD_SUBSR = "ru.quavera.decoyungulates.notad_subscribe";
    public static final String ITEM_NOT_AD = "ru.quavera.decoyungulates.notad";
    public static final String ITEM_GIFT = "ru.quavera.decoyungulates.gift";
    public static final String ITEM_GIFT_2X = "ru.quavera.decoyungulates.gift_2x";
    public static final String ITEM_GIFT_4X = "ru.quavera.decoyungulates.gift_4x";

    //таймер воигрывания треков
    public static final String PLAY_PREFERENCES = "PlaySetup";
    public static final String PLAY_PREFERENCES_LOOP = "EnableLoop";
    public static final String PLAY_PREFERENCES_DELAY_TIME = "DelayTime";
    public static final String PLAY_PREFERENCES_MAX_COUNT_PLAY_TREK = "MAX_COUNT_PLAY_TREK";
    public static final String PLAY_PREFERENCES_EX_REPEAT = "PLAY_PREFERENCES_EX_REPEAT";

    //для покупки плюшек
    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Asks for at most 150 running services and stops at the first one whose class name equals
     * PlayService's, ignoring case. It returns false when none match or the list is empty.
     */
    public static boolean IsWorkMyService(Context context){
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(150); //150 - максимальное количество возвращаемых сервисов
        boolean Check = false;
        for (int i = 0; i < services.size(); i++) {
            ActivityManager.RunningServiceInfo service = services.get(i);
            if (PlayService.class.getName().equalsIgnoreCase(service.service.getClassName())) {
                Check = true;
                break;
            }
        }
        return Check;
    }

    /**
     * Returns the cached style unless nothing is cached yet or ForceRefresh is set. On a refresh
     * it compares the stored string with entries 0 to 12 in order and takes the first match. A
     * string that matches none keeps AppTheme_Auto, and that result is cached too. Example: a
     * stored value equal to entry_values[3] gives AppTheme_LightGreen.
     */
    public static int GetUserTheme(Context context, boolean ForceRefresh) {
        int theme = CURRENT_THEME;

        if(theme < 0 || ForceRefresh) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            String[] entry_values = context.getResources().getStringArray(R.array.entry_values_color);
            // The array needs at least 13 entries, because index 12 is read both here and in the
            // chain below.
            String colorThemeStr = sharedPref.getString(THEME_PREFERENCES, entry_values[DEFAULT_CURRENT_THEME]);

            theme = R.style.AppTheme_Auto;

            // This early return leaves CURRENT_THEME unchanged, so a later call with ForceRefresh
            // false still returns the previously cached value.
            if(colorThemeStr == null) {
                return R.style.AppTheme_Auto;
            }

            if(colorThemeStr.equals(entry_values[0])) {
                theme = R.style.AppTheme_Dark;
            } else if(colorThemeStr.equals(entry_values[1])) {
                theme = R.style.AppTheme_Gray;
            } else if(colorThemeStr.equals(entry_values[2])) {
                theme = R.style.AppTheme_Khaki;
            } else if(colorThemeStr.equals(entry_values[3])) {
                theme = R.style.AppTheme_LightGreen;
            } else if(colorThemeStr.equals(entry_values[4])) {
                theme = R.style.AppTheme_DarkLightGreen;
            } else if(colorThemeStr.equals(entry_values[5])) {
                theme = R.style.AppTheme_Green;
            } else if(colorThemeStr.equals(entry_values[6])) {
                theme = R.style.AppTheme_DarkGreen;
            } else if(colorThemeStr.equals(entry_values[7])) {
                theme = R.style.AppTheme_Amber;
            } else if(colorThemeStr.equals(entry_values[8])) {
                theme = R.style.AppTheme_Lime;
            } else if(colorThemeStr.equals(entry_values[9])) {
                theme = R.style.AppTheme_Teal;
            } else if(colorThemeStr.equals(entry_values[10])) {
                theme = R.style.AppTheme_DarkTeal;
            } else if(colorThemeStr.equals(entry_values[11])) {
                theme = R.style.AppTheme_Cyan;
            } else if(colorThemeStr.equals(entry_values[12])) {
                theme = R.style.AppTheme_BlueGray;
            }

            // Storing the result lets later non-forced calls skip the preference and resource
            // reads.
            CURRENT_THEME = theme;
        }

        return CURRENT_THEME;
    }
}
