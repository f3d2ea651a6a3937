/*
 * Drives the main screen from launch. It checks that the prey list is full and sorted, and that
 * choosing a prey and then one of its calls starts PlayService with the track id and the prey
 * title id. It also checks that the first three option menu items open the settings, app settings
 * and author screens in that order. Media is faked at one second, which shows in the call list as
 * "(00:01)".
 */
package ru.quavera.decoyungulates.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.mivitro.decoy.PlayService;
import ru.quavera.decoyungulates.AuthorActivity;
import ru.quavera.decoyungulates.R;
import ru.quavera.decoyungulates.settings.SettingsActivity;
import ru.quavera.decoyungulates.settings.SettingsAppActivity;

/**
 * The README's start command: MainActivity launched as the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listsThePreyPlaysAChosenCallAndOpensTheScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView prey = activity.findViewById(R.id.lv_prey);
        // The list shows the same 14 prey as the catalogue, in ascending toString order.
        assertEquals(14, prey.getCount());
        for (int i = 1; i < prey.getCount(); i++)
            assertTrue(prey.getItemAtPosition(i - 1).toString().compareTo(prey.getItemAtPosition(i).toString()) <= 0);
        assertEquals("Alpine ibex", prey.getItemAtPosition(0).toString());

        // Clicking the first prey, the alpine ibex, opens a dialog that lists its calls with their
        // lengths.
        shadowOf(prey).performItemClick(0);
        ListView calls = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Call (00:01)", calls.getItemAtPosition(0));
        shadowOf(calls).performItemClick(0);
        // The looper is idled so the work posted by the click runs and the service start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(PlayService.class.getName(), play.getComponent().getClassName());
        assertEquals(R.raw.call_alpine_ibex, play.getIntExtra(PlayService.EXTRA_TRACK_ID, 0));
        assertEquals(R.string.t_alpine_ibex, play.getIntExtra(PlayService.EXTRA_PREY_TITLE_ID, 0));

        // screens[i] is opened by menu item Menu.FIRST + i.
        Class<?>[] screens = {SettingsActivity.class, SettingsAppActivity.class, AuthorActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(Menu.FIRST + i));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
