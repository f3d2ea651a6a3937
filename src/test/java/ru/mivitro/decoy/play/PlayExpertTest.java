/*
 * Tests PlayExpert, which plays a stored list of tracks and pauses, by writing the list straight
 * into the expert tables through DBConnector and then stepping the clock one second at a time.
 * play stores one title row plus one row for each (entry name, repeat count, pause seconds)
 * triple, then hands the title id to the player. listen samples what can be heard at the start and
 * after each step. Media is faked at one second per track, so each repeat of a call fills exactly
 * one sample.
 */
package ru.mivitro.decoy.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.mivitro.decoy.expert.DBConnector;
import ru.quavera.decoyungulates.data.PreyRegistration;
import ru.quavera.decoyungulates.data.SoundRegistration;

@RunWith(RobolectricTestRunner.class)
public class PlayExpertTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PreyRegistration.RegistrationAll(context);
        SoundRegistration.RegistrationAll(context);
    }

    /**
     * Stores a list of (track, count, pause) entries and starts it.
     */
    private PlayExpert play(boolean loop, Object... entries) {
        SQLiteDatabase db = new DBConnector(context).getWritableDatabase();
        ContentValues title = new ContentValues();
        title.put("title", "List");
        // The row id returned by insert is the key that ties every track row to this list.
        long idTitle = db.insert("expert_title", null, title);
        for (int i = 0; i < entries.length; i += 3) {
            ContentValues track = new ContentValues();
            track.put("id_title", idTitle);
            track.put("name_track", (String) entries[i]);
            track.put("count_repeat", (Integer) entries[i + 1]);
            track.put("pause_between_track", (Integer) entries[i + 2]);
            db.insert("expert_data", null, track);
        }
        // The connection is closed before PlayExpert is built on the same database.
        db.close();
        PlayExpert expert = new PlayExpert(context, PlayInfo.TypePlayInfo.Standard);
        // Loop must be set before NewListPlay starts the list.
        expert.setLoop(loop);
        expert.NewListPlay(idTitle, "List");
        return expert;
    }

    /**
     * What is heard at the start and after each one-second tick: a title, "Pause", or "".
     */
    private List<String> listen(PlayExpert expert, int ticks) {
        List<String> heard = new ArrayList<>();
        // Index 0 samples before any tick, so the result holds ticks + 1 entries.
        for (int i = 0; i <= ticks; i++) {
            if (i > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // The player only moves on when this is called, so it advances once per simulated
                // second.
                expert.CheckPlayNextOrFinish();
            }
            // PlayerEx may be null, which counts as silence.
            PlayInfo player = ReflectionHelpers.getField(expert, "PlayerEx");
            // The pause state wins over the player state, so a gap reads "Pause" even if a player
            // object is still present.
            heard.add(expert.isPauseTrack() ? "Pause"
                    : player != null && player.getPlayer().isPlaying() ? expert.getCurrentTrackTitle() : "");
        }
        return heard;
    }

    @Test
    public void aListPlaysInOrderEachTrackItsCountAndNothingAfterItsEnd() {
        // Two moose calls fill samples 0 and 1, the PAUSE entry with count 1 and 2 seconds shows
        // for three samples, the boar call twice fills two more, and the last two are silent.
        PlayExpert expert = play(false, "call_moose", 2, 0, "PAUSE", 1, 2, "call_wild_boar", 2, 0);
        assertEquals(Arrays.asList("Moose : Call", "Moose : Call", "Pause", "Pause", "Pause",
                "Wild boar : Call", "Wild boar : Call", "", ""), listen(expert, 8));
        assertTrue(expert.isFinishAll());
    }

    @Test
    public void aGapPausedFromOutsideWaitsUntilStartedAgain() {
        PlayExpert expert = play(false, "PAUSE", 1, 1, "call_moose", 1, 0);
        // The list is paused before the first tick, while its opening gap is current.
        expert.PauseAll();
        // All four samples read "Pause" because a paused gap does not run down.
        assertEquals(Arrays.asList("Pause", "Pause", "Pause", "Pause"), listen(expert, 3));
        expert.StartAll();
        // Once resumed, the gap takes two more samples before the moose call is heard.
        assertEquals(Arrays.asList("Pause", "Pause", "Moose : Call"), listen(expert, 2));
    }

    @Test
    public void aLoopedListStartsAgain() {
        PlayExpert expert = play(true, "call_moose", 1, 0);
        // With loop on, a single one-second call is heard at every sample and the list never
        // finishes.
        assertEquals(Arrays.asList("Moose : Call", "Moose : Call", "Moose : Call"), listen(expert, 2));
        assertFalse(expert.isFinishAll());
        // A title id with no rows gives -1.
        assertEquals(-1L, new DBConnector(context).getLastInList(-5L));
    }
}
