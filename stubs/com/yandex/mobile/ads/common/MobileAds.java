package com.yandex.mobile.ads.common;

import android.content.Context;

/**
 * Stand-in for the Yandex ads SDK, which no registry here serves and no ad network answers:
 * initialising completes at once.
 */
public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
