/*
 * Static in-memory catalog of DecoyClass entries, with a favourite flag for each entry stored in
 * SharedPreferences. AddPrey opens the "ListSetup" preferences on its first call, sharing them
 * with DataSound. It reads each entry's saved like state, keyed by the title resource's entry
 * name. Lookups scan the list linearly by title id and return 0, "", false or null when nothing
 * matches. ChangeStatusLike flips the flag in memory and writes it back. The Context parameters of
 * GetData and the lookups do not affect which list is used.
 */
package ru.mivitro.decoy.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataPrey
{
    /**
     * One list for the whole process; it grows with each AddPrey until Clear, and adding the same
     * title twice stores a duplicate.
     */
    private static final List<DecoyClass> decoyClasses = new ArrayList<>();

    public static void Clear()
    {
        decoyClasses.clear();
    }

    private static SharedPreferences mSettings;

    public static void AddPrey(
            int idTitle,
            int idLatinice,
            int idSmallImage,
            int idBigImage,
            int maskType,
            int maskProtected,
            Context context)
    {
        // Set only here, yet isLike, SaveLike and ChangeStatusLike all read it, so at least one
        // AddPrey must run before them.
        if(mSettings == null)
            mSettings = context.getSharedPreferences(DataSound.LIST_PREFERENCES,
                    Context.MODE_PRIVATE);

        decoyClasses.add(new DecoyClass(
                idTitle,
                idLatinice,
                idSmallImage,
                idBigImage,
                isLike(context, idTitle),
                maskType,
                maskProtected,
                context
        ));
    }

    public static void Sort()
    {
        // Sorts by the localized display title from DecoyClass.toString, so the order depends on
        // the current locale.
        Collections.sort(decoyClasses,
                new Comparator<DecoyClass>()
                {
                    @Override public int compare(DecoyClass o1, DecoyClass o2)
                    {
                        return o1.toString().compareTo(o2.toString());
                    }
                });
    }

    /**
     * Builds a new list, but the entries are the catalog's own objects, so changing one changes
     * the catalog.
     */
    public static List<DecoyClass> GetDataLike(Context context)
    {
        List<DecoyClass> arrayDecoyClass = new ArrayList<>();

        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).isLike())
                arrayDecoyClass.add(GetData(context).get(i));
        }
        return arrayDecoyClass;
    }

    /**
     * Keeps each entry of the caller's list whose title is still liked in the catalog. On the
     * first entry that is not, it removes that entry and stops. Example: [A liked, B unliked, C
     * unliked] becomes [A, C] after one call.
     */
    public static void SynchronizeDataLike(Context context, List<DecoyClass> likeDecoyClasses)
    {
        int i = 0;
        while (i < likeDecoyClasses.size())
        {
            boolean addList = false;
            // GetDataLike builds a fresh filtered list on every call here.
            for (int j = 0; j < GetDataLike(context).size(); j++)
            {
                if(GetDataLike(context).get(j).getIdTitle() == likeDecoyClasses.get(i).getIdTitle())
                {
                    if(GetDataLike(context).get(j).isLike())
                    {
                        i++;
                        addList = true;
                        break;
                    }
                }
            }
            if(!addList)
            {
                likeDecoyClasses.remove(i);
                break;
            }
        }
    }

    /**
     * First match wins; 0 when the title id is not in the catalog.
     */
    public static int GetIdBigImage(Context context, int idTitle)
    {
        for (int i = 0; i <GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
                return GetData(context).get(i).getIdBigImage();
        }
        return 0;
    }

    /**
     * Returns the resource entry name of the big image, not its numeric id; "" when not found.
     */
    public static String GetTitleBigImage(Context context, int idTitle)
    {
        for (int i = 0; i <GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
                return context.getResources()
                        .getResourceEntryName(GetData(context)
                                .get(i).getIdBigImage());
        }
        return "";
    }

    /**
     * Returns null when absent, so callers must check.
     */
    public static DecoyClass GetDecoyClass(Context context, int idTitle)
    {
        for (int i = 0; i <GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
                return GetData(context).get(i);
        }
        return null;
    }

    /**
     * Returns the live list itself, so callers that modify it change the catalog.
     */
    public static List<DecoyClass> GetData(Context context)
    {
        return decoyClasses;
    }

    public static int GetIdSmallImage(Context context, int idTitle)
    {
        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
                return GetData(context).get(i).getIdSmallImage();
        }
        return 0;
    }

    public static String GetMainTitle(Context context, int idTitle)
    {
        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
                return (GetData(context).get(i).getTitle());
        }
        return "";
    }

    public static boolean GetLikeStatus(Context context, int idTitle)
    {
        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
                return GetData(context).get(i).isLike();
        }
        return false;
    }

    private static boolean isLike(Context context, int idTitle)
    {
        // Keyed by entry name rather than numeric id; this key must match the one SaveLike writes.
        String idEntryName = context.getResources().getResourceEntryName(idTitle);
        if (mSettings.contains(idEntryName))
        {
            return mSettings.getBoolean(idEntryName, false);
        }
        return false;
    }


    /**
     * apply() writes in the background, so the value is on disk only some time after this returns.
     */
    static void SaveLike(Context context, int idTitle, boolean isLike)
    {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(context.getResources().getResourceEntryName(idTitle), isLike);
        editor.apply();
    }


    /**
     * The loop does not stop at a match: it toggles every entry with this title id and returns the
     * new state of the last one, or false if none matched.
     */
    public static boolean ChangeStatusLike(Context context, int idTitle)
    {
        boolean result = false;

        for (int i = 0; i < GetData(context).size(); i++)
        {
            if(GetData(context).get(i).getIdTitle() == idTitle)
            {
                GetData(context).get(i).setLike(!GetData(context).get(i).isLike());
                SaveLike(context, idTitle, GetData(context).get(i).isLike());
                result = GetData(context).get(i).isLike();
            }
        }
        return result;
    }
}
