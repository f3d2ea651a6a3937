/*
 * Tests the playback settings screen, which keeps the loop, delay and max-count values in the
 * PlaySetup preferences. On close it saves them, and when PlayService is reported as running it
 * also broadcasts CHANGE_REPEAT with them. closeWithNewDelay fakes the running-service list, opens
 * the screen, sets the delay to 10, destroys the screen and checks the saved delay. The last test
 * covers the battery optimisation dialog that appears when loop is turned on.
 */
package ru.quavera.decoyungulates.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import ru.mivitro.decoy.PlayService;
import ru.quavera.decoyungulates.R;
import ru.quavera.decoyungulates.base_util.GlobalFunction;
import ru.quavera.decoyungulates.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * This is the same preference file PlayServiceTest writes the loop and delay into.
     */
    private final SharedPreferences play = context.getSharedPreferences("PlaySetup", Context.MODE_PRIVATE);

    private void closeWithNewDelay(boolean serviceRuns) {
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(context, PlayService.class);
        // Fakes the system's list of running services, and IsWorkMyService must agree with it.
        shadowOf(context.getSystemService(ActivityManager.class))
                .setServices(serviceRuns ? Collections.singletonList(service) : Collections.emptyList());
        assertEquals(serviceRuns, GlobalFunction.IsWorkMyService(context));

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((SeekBar) controller.get().findViewById(R.id.sb_delay)).setProgress(10);
        // The values are written while the screen closes, so the lifecycle is run to destroy
        // before reading them.
        controller.pause().stop().destroy();
        assertEquals(10, play.getInt("DelayTime", 0));
    }

    @Test
    public void savedValuesAreRestoredAndAChangeReachesTheRunningService() {
        play.edit().putBoolean("EnableLoop", true).putInt("DelayTime", 30).putInt("MAX_COUNT_PLAY_TREK", 3).apply();
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_loop)).isChecked());
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.sb_delay)).getProgress());
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_delay)).getText().toString());
        // A stored max count of 3 shows as bar progress 2, so the bar runs one below the count.
        assertEquals(2, ((SeekBar) activity.findViewById(R.id.sb_max_count_trek)).getProgress());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_max_count_trek)).getText().toString());

        // With the service reported running, closing broadcasts the new delay of 10 together with
        // the stored loop flag and max count.
        closeWithNewDelay(true);
        List<Intent> broadcasts = shadowOf(context).getBroadcastIntents();
        Intent change = broadcasts.get(broadcasts.size() - 1);
        assertEquals("CHANGE_REPEAT", change.getAction());
        assertTrue(change.getBooleanExtra("REPEAT_TREK", false));
        assertEquals(10, change.getIntExtra("DELAY_BETWEEN_REPEAT_TIME", 0));
        assertEquals(3, change.getIntExtra("MAX_COUNT_PLAY_TREK", 0));
        assertTrue(play.getBoolean("EnableLoop", false));
    }

    @Test
    public void withNoServiceRunningNothingIsBroadcast() {
        closeWithNewDelay(false);
        // With no service running, closing sends no broadcast at all.
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
    }

    @Test
    public void turningLoopOnOpensTheBatteryDialogUnlessExemptOrDeclined() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ((View) activity.findViewById(R.id.cb_loop).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The positive button requests the exemption for this package through a package: URI.
        assertEquals("package:" + context.getPackageName(), request.getDataString());

        MainActivity.ShowOptimizationDialog(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.ShowOptimizationDialog(activity);
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Clearing the default preferences removes the decline, but with the exemption now granted
        // no new dialog appears.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        MainActivity.ShowOptimizationDialog(activity);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
