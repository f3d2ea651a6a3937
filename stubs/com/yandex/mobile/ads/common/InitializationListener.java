package com.yandex.mobile.ads.common;

/**
 * Stand-in for the Yandex ads SDK's listener of MobileAds.initialize.
 */
public interface InitializationListener {
    void onInitializationCompleted();
}
