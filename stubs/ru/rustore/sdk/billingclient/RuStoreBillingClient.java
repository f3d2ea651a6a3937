package ru.rustore.sdk.billingclient;

import android.content.Intent;

/**
 * Stand-in for the RuStore billing SDK's client, which no registry here serves: with no store to
 * return from, it has nothing to take from an intent.
 */
public class RuStoreBillingClient {

    public void onNewIntent(Intent intent) {
    }
}
