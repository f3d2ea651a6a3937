package ru.mivitro.billing_ru;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import ru.mivitro.billing.GroupBillingClass;
import ru.rustore.sdk.billingclient.RuStoreBillingClient;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

/**
 * Stand-in for the maker's RuStore billing: no store can be reached here, so every product is
 * unpaid, its price is GroupBillingClass's text saying that no price can be had here, and a
 * purchase asked for changes nothing. Only a test's own call to setState changes a product's
 * state; the views registered for it show it as GroupBillingClass's stand-in does.
 */
public class BillingRuInstance {

    private final Map<String, PurchaseState> states = new HashMap<>();
    private final GroupBillingClass views = new GroupBillingClass();
    private final RuStoreBillingClient billingClient = new RuStoreBillingClient();

    public BillingRuInstance(Activity activity, String applicationId, String deepLinkScheme) {
    }

    public void reconnect(String deepLinkScheme) {
    }

    public String getPrice(String productId) {
        return views.getPrice(productId);
    }

    public void addDynamicView(String productId, Activity activity, ProgressBar progressBar, CheckBox checkBox) {
        views.addDynamicView(productId, activity, progressBar, checkBox);
    }

    public PurchaseState getState(String productId) {
        PurchaseState state = states.get(productId);
        return state == null ? PurchaseState.CANCELLED : state;
    }

    public void purchase(String productId) {
    }

    public void setState(String productId, PurchaseState state) {
        states.put(productId, state);
        views.setState(productId, state == PurchaseState.CONFIRMED
                ? GroupBillingClass.PURCHASED : GroupBillingClass.NOT_PURCHASED);
    }

    public RuStoreBillingClient getBillingClient() {
        return billingClient;
    }
}
