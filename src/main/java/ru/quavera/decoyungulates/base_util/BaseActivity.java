/*
 * Every screen that extends this class gets the same setup. The context is wrapped with the saved
 * locale before it is attached. onCreate then creates the shared RU billing client once, and only
 * when IsForRU holds. It installs MultiDex, hands the launch intent to that client on a fresh
 * start, applies the user theme and registers the banner and interstitial ad ids. onNewIntent
 * passes later intents to the same client.
 */
package ru.quavera.decoyungulates.base_util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import ru.quavera.decoyungulates.R;
import ru.mivitro.billing.GroupBillingClass;
import ru.mivitro.billing_ru.BillingRuInstance;
import ru.mivitro.ivlib.GlobalFunctionStatic;
import ru.mivitro.ivlib.LocaleManager;
import ru.mivitro.ivlib.display.CommonActivity;

public class BaseActivity extends CommonActivity {
    /**
     * Static, so one client serves all activities in the process; it stays null until an onCreate
     * runs with IsForRU true.
     */
    protected static BillingRuInstance billingRuInstance;
    protected static GroupBillingClass groupBillingClass = new GroupBillingClass();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (GlobalFunctionStatic.IsForRU()) {
            if(billingRuInstance == null) {
                String id_app = this.getString(R.string.id_application_console_ru_store);
                // Created before super.onCreate so that it already exists when the launch intent
                // is forwarded below; the third argument is passed empty.
                billingRuInstance = new BillingRuInstance(this, id_app, "");
            }
        }

        MultiDex.install(this);
        super.onCreate(savedInstanceState);

        // savedInstanceState is null only on a fresh start, so a recreated activity does not
        // forward its launch intent a second time.
        if(GlobalFunctionStatic.IsForRU() && savedInstanceState == null) {
            if(billingRuInstance != null) {
                billingRuInstance.getBillingClient().onNewIntent(this.getIntent());
            }
        }

        // ForceRefresh true rereads the preference, so a theme chosen on another screen takes
        // effect whenever an activity is created.
        setTheme(GlobalFunction.GetUserTheme(this, true));

        setIdAdContainer(R.id.ad_view_container
                ,this.getString(R.string.banner_ad_id_main)
                ,this.getString(R.string.banner_ad_id_main_yandex));

        setIdAdmobInterstitial(this.getString(R.string.full_screen_ad_interstitial));
        setIdAdYandexInterstitial(this.getString(R.string.full_screen_ad_interstitial_yandex));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(GlobalFunctionStatic.IsForRU()) {
            if(billingRuInstance != null) {
                billingRuInstance.getBillingClient().onNewIntent(intent);
            }
        }
    }
}
