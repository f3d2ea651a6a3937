/*
 * Tests the author screen's links, share text, mail intent and gift purchase buttons under
 * Robolectric. The billing objects in BaseActivity and the RuStore flag in GlobalFunctionStatic
 * are static and shared by all screens, so tearDown restores them after every test. That way a
 * test that switches on the RuStore build or swaps in a recording billing does not affect the next
 * test. click presses a view and returns the next activity the screen started, and shared unwraps
 * that intent from a chooser to its send intent.
 */
package ru.quavera.decoyungulates.base_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.mivitro.billing.GroupBillingClass;
import ru.mivitro.ivlib.GlobalFunctionStatic;
import ru.quavera.decoyungulates.AuthorActivity;
import ru.quavera.decoyungulates.R;

/**
 * In BaseActivity's package, to reach the billing that every screen shares.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

    @After
    public void tearDown() {
        // A fresh billing object drops any recording subclass a test installed.
        BaseActivity.groupBillingClass = new GroupBillingClass();
        BaseActivity.billingRuInstance = null;
        GlobalFunctionStatic.FOR_RU = false;
    }

    private static Intent click(AuthorActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null if the click started nothing, so the caller's assertions would then throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String shared(AuthorActivity activity) {
        Intent chooser = click(activity, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void eachLinkShareAndMailStartsItsIntent() {
        AuthorActivity activity = Robolectric.setupActivity(AuthorActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pay_ru).getVisibility());
        // links and addresses are parallel arrays: the view at index i must open the string at
        // index i.
        int[] links = {R.id.iv_vk, R.id.iv_tg, R.id.iv_site};
        int[] addresses = {R.string.added_text_vk, R.string.added_text_telegram, R.string.added_text_site};
        for (int i = 0; i < links.length; i++) {
            Intent view = click(activity, links[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(addresses[i]), view.getDataString());
        }
        // The default build shares the store address after a space.
        assertTrue(shared(activity).endsWith(" https://play.google.com/store/apps/details?id=ru.quavera.decoyungulates"));

        // Called directly with a null view, which this method accepts here.
        activity.ClickSendMessage(null);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent has no recipient, only the mailto scheme, and the app name as its
        // subject.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theRuStoreBuildShowsItsPayButtonsAndSharesItsAddress() {
        // The flag is set before the screen is created, because the pay row's visibility is read
        // during setup.
        GlobalFunctionStatic.FOR_RU = true;
        AuthorActivity activity = Robolectric.setupActivity(AuthorActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_ru).getVisibility());
        assertEquals(activity.getString(R.string.added_text_paypal), click(activity, R.id.iv_paypal).getDataString());
        assertEquals(activity.getString(R.string.added_text_money), click(activity, R.id.iv_money).getDataString());
        assertTrue(shared(activity).endsWith(" https://apps.rustore.ru/app/ru.quavera.decoyungulates"));
    }

    @Test
    public void giftButtonsReachBillingAndAnUnknownViewThrows() {
        List<String> bought = new ArrayList<>();
        // This subclass records product ids instead of purchasing. It is installed before the
        // screen exists so the buttons reach it.
        BaseActivity.groupBillingClass = new GroupBillingClass() {
            @Override
            public void purchase(String productId) {
                bought.add(productId);
            }
        };
        AuthorActivity activity = Robolectric.setupActivity(AuthorActivity.class);
        for (int id : new int[]{R.id.mybt_gift1, R.id.mybt_gift2, R.id.mybt_gift4})
            activity.findViewById(id).performClick();
        // The three buttons map in order to the single, double and quadruple gift items.
        assertEquals(Arrays.asList(GlobalFunction.ITEM_GIFT, GlobalFunction.ITEM_GIFT_2X, GlobalFunction.ITEM_GIFT_4X), bought);
        // Passing a view that is not a gift button throws.
        assertThrows(IllegalStateException.class, () -> activity.btGiftClick(activity.findViewById(R.id.iv_vk)));
    }
}
