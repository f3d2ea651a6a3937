/*
 * Drives PlayService under Robolectric by sending it start intents and reads its private PlayData
 * by reflection, with every media file faked as one second long. The start helper builds the
 * service once per test and reuses it, so later starts act on the same list of players. tick moves
 * the main looper's clock forward so that end-of-track and repeat timers fire, and
 * lastStoppedTrack reads the newest broadcast the service sent. The tests cover stopping a track
 * by starting it again, the cap on tracks that play together, looping after a delay, removal
 * without loop, and settings that reach a running service by broadcast.
 */
package ru.mivitro.decoy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import ru.mivitro.decoy.play.PlayData;

@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private PlayService service;

    @Before
    public void setUp() {
        // Every data source reports 1000 ms, so a tick of one or two seconds is enough for a call
        // to end.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The service is created lazily, so every call in one test reaches the same instance. Each id
     * is delivered as its own onStartCommand, in argument order.
     */
    private PlayData start(int... trackIds) {
        if (service == null)
            service = Robolectric.buildService(PlayService.class).create().get();
        for (int trackId : trackIds)
            service.onStartCommand(new Intent(context, PlayService.class).putExtra(PlayService.EXTRA_TRACK_ID, trackId), 0, 0);
        // The same PlayData object is returned on every call, so a reference taken early still
        // shows later changes.
        return ReflectionHelpers.getField(service, "playData");
    }

    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private boolean playing(PlayData playData) {
        // Only the first player in the list is checked.
        return playData.getPlayers().get(0).getPlayer().isPlaying();
    }

    private int lastStoppedTrack() {
        List<Intent> broadcasts = shadowOf(context).getBroadcastIntents();
        // Only the newest broadcast is read, so this reports the most recent stop.
        Intent stopped = broadcasts.get(broadcasts.size() - 1);
        assertEquals("ACTION_PLAY_SERVICE_DECOY", stopped.getAction());
        // A missing extra reads as 0.
        return stopped.getIntExtra("ID_TRACK", 0);
    }

    @Test
    public void theSameCallAgainStopsItAndTheServiceStops() {
        PlayData playData = start(R.raw.call_moose);
        assertTrue(playing(playData));

        // Starting the id that is already playing is the toggle being tested; it goes to the same
        // service instance.
        start(R.raw.call_moose);
        assertEquals(R.raw.call_moose, lastStoppedTrack());
        assertEquals(0, playData.Count());
        // Stopping itself is only seen after the looper runs, so the test advances one second
        // first.
        tick(1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pastTheMaximumCountTheOldestStops() {
        // No preferences are set here, and after two starts only the second track remains, so the
        // cap in this setup is one and the oldest track is dropped.
        PlayData playData = start(R.raw.call_moose, R.raw.call_wild_boar);
        assertEquals(R.raw.call_moose, lastStoppedTrack());
        assertArrayEquals(new int[]{R.raw.call_wild_boar}, playData.GetIdTreks());
    }

    @Test
    public void withLoopAFinishedCallRestartsAfterTheInterval() {
        // Loop and a 2 s delay are written to the PlaySetup preferences before the service starts,
        // so it picks them up at start.
        context.getSharedPreferences("PlaySetup", Context.MODE_PRIVATE).edit()
                .putBoolean("EnableLoop", true).putInt("DelayTime", 2).apply();
        PlayData playData = start(R.raw.call_moose);
        // With a 1 s track and a 2 s delay, the call is silent at 3 s and playing again by 4 s.
        tick(3);
        assertFalse(playing(playData));
        tick(1);
        assertTrue(playing(playData));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void withoutLoopAFinishedCallIsRemovedAndTheServiceStops() {
        PlayData playData = start(R.raw.call_moose);
        // With loop off by default, the 1 s call has ended by 2 s, so it is gone and the service
        // has stopped itself.
        tick(2);
        assertEquals(0, playData.Count());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void changeRepeatChangesTheRunningService() {
        PlayData playData = start(R.raw.call_moose);
        context.sendBroadcast(new Intent("CHANGE_REPEAT").putExtra("REPEAT_TREK", true)
                .putExtra("DELAY_BETWEEN_REPEAT_TIME", 5).putExtra("MAX_COUNT_PLAY_TREK", 3));
        // The receiver runs on the main looper, so it must be idled before the values are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playData.isLoop());
        assertEquals(5, playData.getIntervalPlay());
        assertEquals(3, playData.getMaxCountPlayTrek());
    }
}
