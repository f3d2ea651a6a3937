/*
 * Static registry of SoundClass tracks, each tied to a prey title id. AddItem briefly opens a
 * MediaPlayer to measure a clip's length and formats it as mm:ss. It numbers repeated titles
 * within the same prey and reads the track's favourite state from the "ListSetup" preferences it
 * shares with DataPrey, keyed by the sound resource entry name. The query methods scan the list
 * linearly. GetTrack and GetTrackEntryName map between entry names and tracks, and use "PAUSE" as
 * the name when no track matches.
 */
package ru.mivitro.decoy.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public class DataSound
{
    /**
     * Process-wide list, filled by AddItem and emptied only by Clear.
     */
    private static final List<SoundClass> soundClasses = new ArrayList<>();
    /**
     * Reused by every AddItem call and released at the end of each.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * The pattern holds only minutes and seconds, so an hour or more wraps: 3,725,000 ms (1:02:05)
     * prints as "02:05".
     */
    private static SimpleDateFormat mSimpleDateFormat
            = new SimpleDateFormat("mm:ss");
    private static SharedPreferences mSettings;
    /**
     * The same file name is used by DataPrey, so likes for both kinds of entry live in one
     * preferences file.
     */
    public final static String LIST_PREFERENCES = "ListSetup";
    /**
     * Marker returned by GetTrackEntryName when no registered track has the given id.
     */
    public final static String CONST_PAUSE
            = "PAUSE";

    static
    {
        // Durations are formatted as times, so the local zone offset must not shift them
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Package-private and returns the live list, not a copy.
     */
    static List<SoundClass> GetData(Context context)
    {
        return soundClasses;
    }

    public static void Clear()
    {
        soundClasses.clear();
    }

    /**
     * Sorts by the bare title without the order suffix, so same-named tracks compare equal and
     * keep their relative order.
     */
    public static void Sort(Context context)
    {
        Collections.sort(soundClasses,
                new Comparator<SoundClass>()
                {
                    @Override public int compare(SoundClass o1, SoundClass o2)
                    {
                        return o1.toString(context).compareTo(o2.toString(context));
                    }
                });
    }

    public static void AddItem(Context context,
                               int idMainPrey,
                               int idTitle,
                               int idSound)
    {
        // Uses TypeDataSound.T_DEF as the type mask.
        AddItem(context,
                idMainPrey,
                idTitle,
                idSound,
                TypeDataSound.T_DEF);
    }

    public static void AddItem(Context context,
                               int idMainPrey,
                               int idTitle,
                               int idSound,
                               int maskType)
    {
        // Only the first call opens the preferences; isLike, SaveLike and ChangeStatusLike depend
        // on it.
        if(mSettings == null)
            mSettings = context.getSharedPreferences(LIST_PREFERENCES,
                    Context.MODE_PRIVATE);

        // idSound must name a resource MediaPlayer can open, because the duration is read straight
        // from the new player.
        mMediaPlayer = MediaPlayer.create(context, idSound);
        String soundLength = mSimpleDateFormat.format(mMediaPlayer.getDuration());

        // 0 means no suffix. The first "Howl" for a prey stays 0. A second makes the first 1 and
        // itself 2. A third gets max(1+1, 2+1) = 3.
        int idTitleSoundOrder = 0;

        for (SoundClass soundClass : soundClasses)
        {
            if(soundClass.getIdTitlePrey() == idMainPrey)
            {
                if(soundClass.isEqualsIdTitleSound(idTitle))
                {
                    if(soundClass.getIdTitleSoundOrder() == 0)
                        soundClass.setIdTitleSoundOrder(1);

                    idTitleSoundOrder = Math.max(soundClass.getIdTitleSoundOrder() + 1,
                            idTitleSoundOrder);
                }
            }
        }

        // Like state is keyed by the sound's entry name, so two tracks with the same title keep
        // separate favourites.
        soundClasses.add(new SoundClass(
                idMainPrey,
                idTitle,
                idTitleSoundOrder,
                isLike(context, idSound),
                idSound,
                soundLength,
                mMediaPlayer.getDuration(),
                maskType));

        // The player exists only to read the duration and is freed before returning.
        mMediaPlayer.release();
    }

    /**
     * Liked tracks across all prey, in current list order.
     */
    public static List<SoundClass> GetDataLike(Context context)
    {
        List<SoundClass> arraySoundClass = new ArrayList<>();

        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).isLike())
                arraySoundClass.add(GetData(context).get(i));
        }
        return arraySoundClass;
    }

    /**
     * Every track of one prey, in current list order.
     */
    public static List<SoundClass> GetAllSounds(Context context, int idTitlePrey)
    {
        List<SoundClass> arraySoundClass = new ArrayList<>();

        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitlePrey() == idTitlePrey)
                arraySoundClass.add(GetData(context).get(i));
        }
        return arraySoundClass;
    }

    public static boolean isLike(Context context, int idSound)
    {
        String idEntryName =
                context.getResources().getResourceEntryName(idSound);
        if (mSettings.contains(idEntryName))
        {
            return (mSettings.getBoolean(idEntryName, false));
        }
        return false;
    }

    /**
     * Clears the playing flag on every track at once.
     */
    public static void ResetStatusPlay(Context context)
    {
        for (int i = 0; i < GetData(context).size(); i++)
            GetData(context).get(i).setSoundPlay(false);
    }

    private static void SaveLike(Context context, int idSound, boolean isLike)
    {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(context.getResources().getResourceEntryName(idSound), isLike);
        editor.apply();
    }

    /**
     * Toggles every entry with this sound id, without stopping at the first, and returns the last
     * new state, or false if none matched.
     */
    public static boolean ChangeStatusLike(Context context, int idSound)
    {
        boolean result = false;

        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdSound() == idSound)
            {
                GetData(context).get(i).setLike(
                        !GetData(context).get(i).isLike());
                SaveLike(context, idSound, GetData(context).get(i).isLike());
                result = GetData(context).get(i).isLike();
            }
        }
        return result;
    }

    public static SoundClass GetTrack(Context context, String trekEntryName)
    {
        // Falls back to the first track when no name matches; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        SoundClass soundClass = GetData(context).get(0);
        for (int i = 0; i < GetData(context).size(); i++)
        {
            String entryName =
                    context.getResources().getResourceEntryName(
                            GetData(context).get(i).getIdSound());
            if(entryName.equals(trekEntryName))
            {
                soundClass = GetData(context).get(i);
                break;
            }
        }
        return soundClass;
    }

    public static String GetTrackEntryName(Context context, int idTrekSound)
    {
        // Returns the entry name only when the id belongs to a registered track; otherwise it
        // returns CONST_PAUSE.
        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdSound() == idTrekSound)
            {
                return context.getResources().getResourceEntryName(idTrekSound);
            }
        }
        return CONST_PAUSE;
    }
}
