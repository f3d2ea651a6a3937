/*
 * Holds one prey entry: resource ids for its title, Latin name and two images, a favourite flag,
 * and bitmasks for type and protection status. The title string resource may hold several names
 * separated by "/". The first name is the display title and the sort key. The Context passed at
 * construction is kept so getTitle can resolve that string later.
 */
package ru.mivitro.decoy.data;

import android.content.Context;

public class DecoyClass
{
    private final int idTitle;
    private final int idLatinice;
    private final int idSmallImage;
    private final int idBigImage;
    private boolean like;
    private final int maskType;
    private final int maskProtected;
    private Context context;

    DecoyClass(
            int idTitle,
            int idLatinice,
            int idSmallImage,
            int idBigImage,
            boolean like,
            int maskType,
            int maskProtected,
            Context context)
    {
        this.idTitle = idTitle;
        this.idLatinice = idLatinice;
        this.idSmallImage = idSmallImage;
        this.idBigImage = idBigImage;
        this.like = like;

        // OR-ing in T_DEF makes every entry match any type filter that contains T_DEF.
        this.maskType = TypeDataPrey.T_DEF | maskType;
        this.maskProtected = maskProtected;

        this.context = context;
    }

    public String getTitle()
    {
        // Any failure while resolving the title yields "", so sorting and display still work.
        try
        {
            // A title string like "Wolf/Grey wolf" gives "Wolf".
            return context
                    .getString(idTitle)
                    .split("/")[0];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String[] getAllTitle(Context context)
    {
        return context
                .getString(idTitle)
                .split("/");
    }

    public int countTitle(Context context)
    {
        return context
                .getString(idTitle)
                .split("/").length;
    }

    @Override
    public String toString()
    {
        return getTitle();
    }

    public boolean isProtected()
    {
        // Compares the mask as a number, so any value above T_LeastConcern counts as protected;
        // isBelongsProtected tests bits instead.
        return (maskProtected > TypeProtectedPrey.T_LeastConcern);
    }

    public int getIdBigImage()
    {
        return idBigImage;
    }

    public int getIdLatinice()
    {
        return idLatinice;
    }

    public int getIdSmallImage()
    {
        return idSmallImage;
    }

    public int getIdTitle()
    {
        return idTitle;
    }

    public int getMaskProtected()
    {
        return maskProtected;
    }

    public int getMaskType()
    {
        return maskType;
    }

    public boolean isBelongsProtected(int protectedMask)
    {
        // True when the two masks share at least one bit: 0b0110 & 0b0100 = 4, which is greater
        // than 0.
        return (protectedMask & maskProtected) > 0;
    }

    public boolean isBelongsType(int typeMask)
    {
        return (typeMask & maskType) > 0;
    }

    public boolean isLike()
    {
        return like;
    }

    public void setLike(boolean like)
    {
        this.like = like;
    }
}
