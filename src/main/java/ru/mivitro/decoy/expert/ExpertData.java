package ru.mivitro.decoy.expert;

/**
 * One entry of an expert list: a sound's raw resource entry name, or "PAUSE" for a silent gap.
 */
public class ExpertData {

    private final long ID;
    private final String NameTrack;
    private final int CountRepeat, PauseBetweenTrack;

    ExpertData(long id, String nameTrack, int countRepeat, int pauseBetweenTrack) {
        ID = id;
        NameTrack = nameTrack;
        CountRepeat = countRepeat;
        PauseBetweenTrack = pauseBetweenTrack;
    }

    public long getID() {
        return ID;
    }

    public String getNameTrack() {
        return NameTrack;
    }

    public int getCountRepeat() {
        return CountRepeat;
    }

    public int getPauseBetweenTrack() {
        return PauseBetweenTrack;
    }
}
