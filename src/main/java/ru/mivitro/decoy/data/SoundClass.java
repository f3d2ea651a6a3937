/*
 * Holds one sound track's data: its prey id, its title resource id, an order number for repeated
 * titles, its sound resource id, and its length both as text and in milliseconds. It also carries
 * play and like flags and a type bitmask. DataSound builds these objects, adjusts their order
 * numbers, resets their play flags and toggles their likes.
 */
package ru.mivitro.decoy.data;

import android.content.Context;

public class SoundClass
{
    private int idTitlePrey;
    private int idTitleSound;
    /**
     * 0 means the title is unique within its prey and gets no suffix; DataSound renumbers
     * duplicates from 1 upward.
     */
    private int idTitleSoundOrder = 0;
    private int idSound;
    /**
     * mm:ss text built by DataSound; trekLength holds the same duration in milliseconds.
     */
    private String soundLength;
    private int trekLength;
    /**
     * Starts false for each new track; DataSound.ResetStatusPlay clears it on all tracks.
     */
    private boolean soundPlay;
    private boolean like;
    private int maskType;

    public SoundClass(int idTitlePrey,
                      int idTitleSound,
                      int idTitleSoundOrder,
                      boolean like,
                      int idSound,
                      String soundLength,
                      int trekLength,
                      int maskType)
    {
        this.idTitlePrey = idTitlePrey;
        this.idTitleSound = idTitleSound;
        this.idTitleSoundOrder = idTitleSoundOrder;
        this.idSound = idSound;
        this.soundLength = soundLength;
        this.trekLength = trekLength;
        this.soundPlay = false;
        this.like = like;
        this.maskType = maskType;
    }

    public String toString(Context context)
    {
        // Bare title without the order suffix; DataSound.Sort uses it as the sort key.
        return context.getString(idTitleSound);
    }

    public String getTitleSound(Context context)
    {
        StringBuilder stringBuilder = new StringBuilder(context.getString(idTitleSound));
        // Title "Howl" with order 2 displays as "Howl 2"; with order 0 it stays "Howl".
        if(idTitleSoundOrder > 0)
        {
            stringBuilder.append(" ");
            stringBuilder.append(String.valueOf(idTitleSoundOrder));
        }
        return  stringBuilder.toString();
    }

    public int getIdSound()
    {
        return idSound;
    }

    public int getIdTitlePrey()
    {
        return idTitlePrey;
    }

    public int getIdTitleSoundOrder()
    {
        return idTitleSoundOrder;
    }

    public int getMaskType()
    {
        return maskType;
    }

    public String getSoundLength()
    {
        return soundLength;
    }

    public int getTrekLength()
    {
        return trekLength;
    }

    public boolean isBelongsType(int typeMask)
    {
        // True when the masks share at least one bit.
        return (typeMask & maskType) > 0;
    }

    public boolean isEqualsIdTitleSound(int idTitleSound)
    {
        // Compares resource ids, not resolved text, so two resources with the same wording count
        // as different titles.
        return this.idTitleSound == idTitleSound;
    }

    public boolean isLike()
    {
        return like;
    }

    public boolean isSoundPlay()
    {
        return soundPlay;
    }

    public void setIdSound(int idSound)
    {
        this.idSound = idSound;
    }

    public void setIdTitlePrey(int idTitlePrey)
    {
        this.idTitlePrey = idTitlePrey;
    }

    public void setIdTitleSoundOrder(int idTitleSoundOrder)
    {
        this.idTitleSoundOrder = idTitleSoundOrder;
    }

    public void setLike(boolean like)
    {
        this.like = like;
    }

    public void setSoundLength(String soundLength)
    {
        this.soundLength = soundLength;
    }

    public void setSoundPlay(boolean soundPlay)
    {
        this.soundPlay = soundPlay;
    }

    public void setTrekLength(int trekLength)
    {
        this.trekLength = trekLength;
    }
}
