package ru.mivitro.billing;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's Google Play billing: no store can be reached here, so every product is
 * unpaid, its price is a text saying that no price can be had here, and a purchase asked for
 * changes nothing. Only a test's own call to setState changes a product's state; the box
 * registered for it with addDynamicView then shows it.
 */
public class GroupBillingClass {

    public static final int PURCHASED = 1;
    public static final int NOT_PURCHASED = 2;

    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, CheckBox> checkBoxes = new HashMap<>();

    public String getPrice(String productId) {
        return "No price: the store cannot be reached here";
    }

    public void addDynamicView(String productId, Activity activity, ProgressBar progressBar, CheckBox checkBox) {
        progressBar.setVisibility(View.GONE);
        checkBoxes.put(productId, checkBox);
        showState(productId);
    }

    public int getState(String productId) {
        Integer state = states.get(productId);
        return state == null ? NOT_PURCHASED : state;
    }

    public void purchase(String productId) {
    }

    public void setState(String productId, int state) {
        states.put(productId, state);
        showState(productId);
    }

    private void showState(String productId) {
        CheckBox checkBox = checkBoxes.get(productId);
        if (checkBox != null && getState(productId) == PURCHASED) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        }
    }
}
