/*
 * Robolectric tests of the ad-off state. They check the banner of a set-up SettingsActivity
 * against the stored ad-off, the start, keeping and lapse of the day ad-off, and a rewarded pair
 * left with nothing loaded.
 */
package ru.mivitro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.quavera.decoyungulates.R;
import ru.quavera.decoyungulates.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private int banner() {
        // Each call sets up a fresh activity through create, start and resume, so each check sees
        // the preferences as they stand at that moment.
        return Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.ad_view_container).getVisibility();
    }

    @Test
    public void aHeldAdOffHidesTheBanner() {
        assertEquals(View.VISIBLE, banner());
        SaveInfo.SaveOfAdOnDayPreferences(context, true);
        assertEquals(View.GONE, banner());
        // Ending the day ad-off first lets the next check show that the subscription alone hides
        // the banner.
        SaveInfo.SaveOfAdOnDayPreferences(context, false);
        SaveInfo.SaveOfAdSubscribePreferences(context, true);
        assertEquals(View.GONE, banner());
    }

    @Test
    public void theDayAdOffStartsKeepsItsEndAndLapses() {
        long start = System.currentTimeMillis();
        SaveInfo.SaveOfAdOnDayPreferences(context, true);
        assertTrue(SaveInfo.IsOfAdOnDayPreferences(context));
        // The end must be at least a day, 86,400,000 ms, after the time taken before the call.
        assertTrue(SaveInfo.TimeOfAdPreferences(context) >= start + 24 * 60 * 60 * 1000L);

        long soon = System.currentTimeMillis() + 60_000;
        context.getSharedPreferences(SaveInfo.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(SaveInfo.OF_AD_ON_DAY_END, soon).apply();
        // The stored end is still a minute ahead, so the day counts as held, and this call keeps
        // soon instead of starting a new day.
        SaveInfo.SaveOfAdOnDayPreferences(context, true);
        assertEquals(soon, SaveInfo.TimeOfAdPreferences(context));

        // An end one millisecond in the past counts as lapsed.
        context.getSharedPreferences(SaveInfo.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(SaveInfo.OF_AD_ON_DAY_END, System.currentTimeMillis() - 1).apply();
        assertFalse(SaveInfo.IsOfAdOnDayPreferences(context));

        // From a lapsed state, true starts a fresh day. Then false writes 0, which every current
        // time is already past.
        SaveInfo.SaveOfAdOnDayPreferences(context, true);
        SaveInfo.SaveOfAdOnDayPreferences(context, false);
        assertFalse(SaveInfo.IsOfAdOnDayPreferences(context));
    }

    @Test
    public void aRewardedPairWithNothingLoadedShowsNothingAndGivesTheBoxBack() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        CheckBox box = new CheckBox(activity);
        ProgressBar spinner = new ProgressBar(activity);
        AdRewardedAssociation rewarded = new AdRewardedAssociation(activity, new TextView(activity), box, spinner);
        rewarded.load("admob", "yandex");
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // Running the queued tasks of the main looper lets any posted load callbacks run; under
        // the test, none of them yields an ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rewarded.isLoaded());
        rewarded.show();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
