/*
 * Tests the app settings screen: ad-off boxes driven by billing state and by a day pass stored
 * through SaveInfo, the RuStore subscription row, the battery optimisation box and the screen dim
 * box. The billing objects and the RuStore flag are static, so a test sets them before creating a
 * screen and tearDown restores them afterwards. Several tests build a new activity after changing
 * state, because the screen reads that state as it starts.
 */
package ru.quavera.decoyungulates.base_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ru.mivitro.ads.SaveInfo;
import ru.mivitro.billing.GroupBillingClass;
import ru.mivitro.billing_ru.BillingRuInstance;
import ru.mivitro.ivlib.CommonStringStatic;
import ru.mivitro.ivlib.GlobalFunctionStatic;
import ru.quavera.decoyungulates.R;
import ru.quavera.decoyungulates.main.MainActivity;
import ru.quavera.decoyungulates.settings.SettingsAppActivity;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

/**
 * In BaseActivity's package, to reach the billing that every screen shares.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Restores the shared billing and the store flag so that purchases set in one test do not
        // carry into the next.
        BaseActivity.groupBillingClass = new GroupBillingClass();
        BaseActivity.billingRuInstance = null;
        GlobalFunctionStatic.FOR_RU = false;
    }

    private static CheckBox box(SettingsAppActivity activity, int id) {
        // The result is cast to CheckBox, so passing an id of another view type fails at the
        // caller.
        return activity.findViewById(id);
    }

    @Test
    public void anUnpaidGlobalAdOffStaysOpenAndABoughtOneIsLockedAndSaved() {
        SettingsAppActivity activity = Robolectric.setupActivity(SettingsAppActivity.class);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_app)).getText().toString());
        // Outside the RuStore build the subscription row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ad_off_subscrable).getVisibility());
        assertTrue(box(activity, R.id.cb_not_ad_global).isEnabled());
        assertFalse(box(activity, R.id.cb_not_ad_global).isChecked());
        assertTrue(box(activity, R.id.cb_not_ad).isEnabled());

        // Marking the global ad-off item as purchased has effect only on a screen created
        // afterwards.
        BaseActivity.groupBillingClass.setState(GlobalFunction.ITEM_NOT_AD, GroupBillingClass.PURCHASED);
        activity = Robolectric.setupActivity(SettingsAppActivity.class);
        assertTrue(box(activity, R.id.cb_not_ad_global).isChecked());
        // A bought global ad-off locks both boxes and is also written to SaveInfo preferences.
        assertFalse(box(activity, R.id.cb_not_ad_global).isEnabled());
        assertFalse(box(activity, R.id.cb_not_ad).isEnabled());
        assertTrue(SaveInfo.IsOfAdGlobalPreferences(context));
    }

    @Test
    public void aHeldDayAdOffShowsItsEndAndIsKeptOnClose() {
        SaveInfo.SaveOfAdOnDayPreferences(context, true);
        // The stored end time is read once and used to check both the label and what remains after
        // the screen closes.
        long end = SaveInfo.TimeOfAdPreferences(context);
        ActivityController<SettingsAppActivity> controller = Robolectric.buildActivity(SettingsAppActivity.class).setup();
        assertTrue(box(controller.get(), R.id.cb_not_ad).isChecked());
        assertTrue(((TextView) controller.get().findViewById(R.id.tv_set_not_ad)).getText().toString()
                .endsWith("until " + CommonStringStatic.DateFormatForMillisecond(end) + " )"));
        // Running the whole lifecycle to destroy must leave the stored end time unchanged.
        controller.pause().stop().destroy();
        assertEquals(end, SaveInfo.TimeOfAdPreferences(context));
    }

    @Test
    public void aRewardedAdThatDidNotLoadEndsInTheToast() {
        SettingsAppActivity activity = Robolectric.setupActivity(SettingsAppActivity.class);
        CheckBox day = box(activity, R.id.cb_not_ad);
        assertEquals(View.VISIBLE, day.getVisibility());
        // No rewarded ad loads in this test, so the click leaves the box unchecked and shows the
        // ad toast.
        day.performClick();
        assertFalse(day.isChecked());
        assertEquals(activity.getString(R.string.ma_txt_ad_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSubscriptionAsksForConfirmationInTheRuStoreBuildAndIsRuStoreOnlyOutsideIt() {
        SettingsAppActivity activity = Robolectric.setupActivity(SettingsAppActivity.class);
        // Called directly with the row view; outside the RuStore build it only shows the
        // RuStore-only toast.
        activity.changeStatusADS(activity.findViewById(R.id.ll_ad_off_subscrable));
        assertEquals(activity.getString(R.string.added_toast_error_onli_rustore), ShadowToast.getTextOfLatestToast());

        GlobalFunctionStatic.FOR_RU = true;
        BaseActivity.billingRuInstance = new BillingRuInstance(activity, "", "");
        // A confirmed ad-off purchase in the RuStore billing makes the global box checked on the
        // next screen.
        BaseActivity.billingRuInstance.setState(GlobalFunction.ITEM_NOT_AD, PurchaseState.CONFIRMED);
        activity = Robolectric.setupActivity(SettingsAppActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ad_off_subscrable).getVisibility());
        assertTrue(box(activity, R.id.cb_not_ad_global).isChecked());
        // In this build, clicking the row asks for confirmation in a dialog instead of acting at
        // once.
        activity.findViewById(R.id.ll_ad_off_subscrable).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.set_not_dialog_info_sub),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theBatteryBoxAsksForTheExemptionOrSaysItIsHeld() {
        ActivityController<SettingsAppActivity> controller = Robolectric.buildActivity(SettingsAppActivity.class).setup();
        CheckBox ibo = box(controller.get(), R.id.cb_ibo);
        // Without the exemption, a click leaves the box unchecked and opens the system request.
        ibo.performClick();
        assertFalse(ibo.isChecked());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                shadowOf(controller.get()).getNextStartedActivity().getAction());

        // After the exemption is granted, pause and resume make the screen read it again, so the
        // box becomes checked and disabled.
        shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        controller.pause().resume();
        assertTrue(ibo.isChecked());
        assertFalse(ibo.isEnabled());
        ((View) ibo.getParent()).performClick();
        assertEquals(controller.get().getString(R.string.set_ibo_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDimBoxIsKeptAndDimsTheScreensWhileItIsOn() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The click is saved, so a second screen starts with the box checked.
        box(Robolectric.setupActivity(SettingsAppActivity.class), R.id.cb_dim).performClick();
        CheckBox dim = box(Robolectric.setupActivity(SettingsAppActivity.class), R.id.cb_dim);
        assertTrue(dim.isChecked());
        // While dimming is on, a newly created main screen sets the window brightness to 0.1.
        assertEquals(0.1f, Robolectric.setupActivity(MainActivity.class).getWindow().getAttributes().screenBrightness, 0);

        // Turning dimming off restores the default, shown in the next main screen as
        // BRIGHTNESS_OVERRIDE_NONE.
        dim.performClick();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                Robolectric.setupActivity(MainActivity.class).getWindow().getAttributes().screenBrightness, 0);
    }
}
