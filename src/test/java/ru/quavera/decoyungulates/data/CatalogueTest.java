/*
 * Tests the prey and sound catalogues filled by PreyRegistration and SoundRegistration: ordering,
 * lookups by title or resource id, type and protection masks, likes, and the numbering and length
 * of sounds. Every media file is faked at 75 seconds, so lengths format to a known value. Both
 * catalogues are registered before each test. Some tests register again to check that repeating
 * registration neither duplicates entries nor drops likes.
 */
package ru.quavera.decoyungulates.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import ru.mivitro.decoy.data.DataPrey;
import ru.mivitro.decoy.data.DataSound;
import ru.mivitro.decoy.data.DecoyClass;
import ru.mivitro.decoy.data.SoundClass;
import ru.mivitro.decoy.data.TypeDataPrey;
import ru.mivitro.decoy.data.TypeProtectedPrey;
import ru.quavera.decoyungulates.R;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // 75 000 ms is what shows later as "01:15".
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(75_000, 0));
        PreyRegistration.RegistrationAll(context);
        SoundRegistration.RegistrationAll(context);
    }

    @Test
    public void preyAreRegisteredOnceSortedAndFoundByTitle() {
        // This is a second registration in the same test, yet there are still 14 prey, not 28.
        PreyRegistration.RegistrationAll(context);
        List<DecoyClass> prey = DataPrey.GetData(context);
        assertEquals(14, prey.size());
        for (int i = 1; i < prey.size(); i++)
            assertTrue(prey.get(i - 1).toString().compareTo(prey.get(i).toString()) <= 0);

        assertEquals(R.drawable.v_moose, DataPrey.GetIdBigImage(context, R.string.t_moose));
        assertEquals(R.drawable.ic_v_moose, DataPrey.GetIdSmallImage(context, R.string.t_moose));
        assertEquals("v_moose", DataPrey.GetTitleBigImage(context, R.string.t_moose));
        assertEquals("Moose", DataPrey.GetMainTitle(context, R.string.t_moose));
        assertEquals(R.string.lat_moose, DataPrey.GetDecoyClass(context, R.string.t_moose).getIdLatinice());
        assertEquals(2, DataPrey.GetDecoyClass(context, R.string.t_moose).countTitle(context));

        // For an id that is not a prey, images give 0, names give "" and the class gives null.
        assertEquals(0, DataPrey.GetIdBigImage(context, R.string.app_name));
        assertEquals(0, DataPrey.GetIdSmallImage(context, R.string.app_name));
        assertEquals("", DataPrey.GetTitleBigImage(context, R.string.app_name));
        assertEquals("", DataPrey.GetMainTitle(context, R.string.app_name));
        assertNull(DataPrey.GetDecoyClass(context, R.string.app_name));
    }

    @Test
    public void typeAndProtectionMasksAndGroupNames() {
        DecoyClass boar = DataPrey.GetDecoyClass(context, R.string.t_wild_boar);
        assertTrue(boar.isBelongsType(TypeDataPrey.T_DEF));
        // The boar matches T_DEF and the combined T_A | T_B mask, but not T_A by itself.
        assertTrue(boar.isBelongsType(TypeDataPrey.T_A | TypeDataPrey.T_B));
        assertFalse(boar.isBelongsType(TypeDataPrey.T_A));
        assertFalse(boar.isProtected());
        assertFalse(DataPrey.GetDecoyClass(context, R.string.t_wapiti).isProtected());
        assertTrue(DataPrey.GetDecoyClass(context, R.string.t_asian_ibex).isProtected());
        DecoyClass muskDeer = DataPrey.GetDecoyClass(context, R.string.t_siberian_musk_deer);
        // The musk deer matches a combined protection mask but not T_LeastConcern.
        assertTrue(muskDeer.isBelongsProtected(TypeProtectedPrey.T_Vulnerable | TypeProtectedPrey.T_NearThreatened));
        assertFalse(muskDeer.isBelongsProtected(TypeProtectedPrey.T_LeastConcern));

        int deer = 0;
        for (DecoyClass prey : DataPrey.GetData(context))
            if (prey.isBelongsType(TypeDataPrey.T_A))
                deer++;
        // Eight of the fourteen prey carry T_A.
        assertEquals(8, deer);

        assertEquals("All", NameAdapterTypeDataPrey.GetTypeName(context, TypeDataPrey.T_DEF));
        assertEquals("Deer", NameAdapterTypeDataPrey.GetTypeName(context, TypeDataPrey.T_A));
        assertEquals("Goats", NameAdapterTypeDataPrey.GetTypeName(context, TypeDataPrey.T_E));
        // T_G is named "Not specified".
        assertEquals("Not specified", NameAdapterTypeDataPrey.GetTypeName(context, TypeDataPrey.T_G));
    }

    @Test
    public void likesAreKeptAcrossANewRegistration() {
        // ChangeStatusLike returns the new state: true when a like is added.
        assertTrue(DataPrey.ChangeStatusLike(context, R.string.t_moose));
        assertTrue(DataSound.ChangeStatusLike(context, R.raw.call_moose));
        // Registering again must keep the likes set above.
        PreyRegistration.RegistrationAll(context);
        SoundRegistration.RegistrationAll(context);
        assertTrue(DataPrey.GetLikeStatus(context, R.string.t_moose));
        assertEquals(R.raw.call_moose, DataSound.GetDataLike(context).get(0).getIdSound());

        // A copy stands in for the list on screen. After the like is removed, SynchronizeDataLike
        // drops the unliked entry from that list in place.
        List<DecoyClass> shown = new ArrayList<>(DataPrey.GetDataLike(context));
        assertEquals(1, shown.size());
        assertFalse(DataPrey.ChangeStatusLike(context, R.string.t_moose));
        DataPrey.SynchronizeDataLike(context, shown);
        assertTrue(shown.isEmpty());
        // A second toggle returns false and empties the liked sounds.
        assertFalse(DataSound.ChangeStatusLike(context, R.raw.call_moose));
        assertTrue(DataSound.GetDataLike(context).isEmpty());
    }

    @Test
    public void soundsAreNumberedTimedAndFoundByEntryName() {
        // A second sound for the moose with the same name id numbers both titles, as "Call 1" and
        // "Call 2". The maral has one call and keeps the plain "Call".
        DataSound.AddItem(context, R.string.t_moose, R.string.s_call, R.raw.call_wild_goat);
        List<SoundClass> moose = DataSound.GetAllSounds(context, R.string.t_moose);
        assertEquals(2, moose.size());
        assertEquals("Call 1", moose.get(0).getTitleSound(context));
        assertEquals("Call 2", moose.get(1).getTitleSound(context));
        assertEquals("01:15", moose.get(0).getSoundLength());
        assertEquals("Call", DataSound.GetAllSounds(context, R.string.t_maral).get(0).getTitleSound(context));

        assertEquals(R.raw.call_maral, DataSound.GetTrack(context, "call_maral").getIdSound());
        // An unknown entry name falls back to the musk deer call.
        assertEquals(R.raw.call_siberian_musk_deer, DataSound.GetTrack(context, "none").getIdSound());
        assertEquals("call_maral", DataSound.GetTrackEntryName(context, R.raw.call_maral));
        // An id that is not a sound gives CONST_PAUSE.
        assertEquals(DataSound.CONST_PAUSE, DataSound.GetTrackEntryName(context, R.string.app_name));
    }
}
