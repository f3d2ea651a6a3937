package ru.mivitro.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored state of the ad-off options. The one-day ad-off is held only until its recorded end.
 */
public class SaveInfo
{
    static final String PREFERENCES = "AdSetup";
    private static final String OF_AD_GLOBAL = "OfAdGlobal";
    private static final String OF_AD_SUBSCRIBE = "OfAdSubscribe";
    static final String OF_AD_ON_DAY_END = "OfAdOnDayEnd";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences GetPreferences(Context context)
    {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void SaveOfAdGlobalPreferences(Context context, boolean isOfAd)
    {
        GetPreferences(context).edit().putBoolean(OF_AD_GLOBAL, isOfAd).apply();
    }

    public static boolean IsOfAdGlobalPreferences(Context context)
    {
        return GetPreferences(context).getBoolean(OF_AD_GLOBAL, false);
    }

    public static void SaveOfAdSubscribePreferences(Context context, boolean isOfAd)
    {
        GetPreferences(context).edit().putBoolean(OF_AD_SUBSCRIBE, isOfAd).apply();
    }

    public static boolean IsOfAdSubscribePreferences(Context context)
    {
        return GetPreferences(context).getBoolean(OF_AD_SUBSCRIBE, false);
    }

    /**
     * True starts a day without ads unless one is already held, whose end then stays; false ends
     * it.
     */
    public static void SaveOfAdOnDayPreferences(Context context, boolean isOfAd)
    {
        if (isOfAd && IsOfAdOnDayPreferences(context))
            return;
        GetPreferences(context).edit()
                .putLong(OF_AD_ON_DAY_END, isOfAd ? System.currentTimeMillis() + DAY : 0)
                .apply();
    }

    public static boolean IsOfAdOnDayPreferences(Context context)
    {
        return System.currentTimeMillis() < TimeOfAdPreferences(context);
    }

    /**
     * The end of the one-day ad-off in ms, 0 when none was started.
     */
    public static long TimeOfAdPreferences(Context context)
    {
        return GetPreferences(context).getLong(OF_AD_ON_DAY_END, 0);
    }
}
