/*
 * Plays an expert list read through DBConnector one entry at a time, on a single PlayInfo panned
 * by the channel type given at construction. NewListPlay or RePlay loads the first entry; after
 * that CheckPlayNextOrFinish must be called once per tick to count repeats and gaps and to advance
 * through checkIsFinish, which moves to the next entry, wraps to the first when Loop is set, or
 * raises FinishAll. Entries named DataSound.CONST_PAUSE create no player and only show the pause
 * title for IntervalBetweenTrack ticks. PauseAll also freezes that tick logic until StartAll.
 */
package ru.mivitro.decoy.play;

import android.content.Context;

import ru.mivitro.decoy.R;
import ru.mivitro.decoy.data.DataPrey;
import ru.mivitro.decoy.data.DataSound;
import ru.mivitro.decoy.data.SoundClass;
import ru.mivitro.decoy.expert.DBConnector;
import ru.mivitro.decoy.expert.ExpertData;
import ru.mivitro.decoy.expert.ExpertTitle;

public class PlayExpert {

    private Context context;
    private PlayInfo.TypePlayInfo typePlayInfo;
    private ExpertTitle ExTitle;
    private ExpertData ExCurrentData;
    private PlayInfo PlayerEx;

    private boolean Loop = false, FinishAll = false, Active = false, PauseTrack = false, ExternalPauseTrack = false;
    private int CountTrackRepeat = 1, IntervalBetweenTrack = 0, CurrentPreyIconId, CurrentPreyImgId;
    private String CurrentTrackTitle;

    public PlayExpert(Context c, PlayInfo.TypePlayInfo type) {
        context = c;
        typePlayInfo = type;
    }

    /**
     * Any current player is released before the first entry of the new list replaces it.
     */
    public void NewListPlay(Long IdExTitle, String GeneralTitle) {
        Active = true;
        if (PlayerEx != null)
            PlayerEx.Destroy();
        ExTitle = new ExpertTitle(IdExTitle, GeneralTitle);
        ExCurrentData = GetNext(0L);
        ReInitialExPlay();
    }

    /**
     * Restarts the current list from its first entry and clears FinishAll so ticks advance again.
     */
    public void RePlay() {
        Active = true;
        FinishAll = false;
        ExCurrentData = GetNext(0L);
        ReInitialExPlay();
    }

    /**
     * Loads ExCurrentData into the play state; the gap length comes from the entry in both
     * branches.
     */
    private void ReInitialExPlay() {
        IntervalBetweenTrack = ExCurrentData.getPauseBetweenTrack();
        if (!ExCurrentData.getNameTrack().equals(DataSound.CONST_PAUSE)) {
            PauseTrack = false;
            CountTrackRepeat = ExCurrentData.getCountRepeat();
            if (PlayerEx != null) {
                PlayerEx.Destroy();
                PlayerEx = null;
            }
            // Resolves the entry's track name to a sound resource; its prey title supplies the
            // displayed "main title : sound title" text and both images.
            final SoundClass sc = DataSound.GetTrack(context, ExCurrentData.getNameTrack());
            PlayerEx = new PlayInfo(context, 0, 0, "", sc.getIdSound(), typePlayInfo);
            PlayerEx.AutoPlay(0);
            CurrentTrackTitle = DataPrey.GetMainTitle(context, sc.getIdTitlePrey()) + " : " + sc.getTitleSound(context);
            CurrentPreyImgId = DataPrey.GetIdBigImage(context, sc.getIdTitlePrey());
            CurrentPreyIconId = DataPrey.GetIdSmallImage(context, sc.getIdTitlePrey());
        } else {
            // A pause entry plays once and has no player; its gap is counted down by
            // CheckPlayNextOrFinish.
            CountTrackRepeat = 1;
            if (PlayerEx != null)
                PlayerEx.Destroy();
            PlayerEx = null;
            PauseTrack = true;
            CurrentTrackTitle = context.getString(R.string.txt_pause);
            CurrentPreyImgId = R.mipmap.ic_banner;
            CurrentPreyIconId = R.mipmap.ic_state_action;
        }
    }

    /**
     * PlayerEx stays set after being released.
     */
    public void Destroy() {
        if (PlayerEx == null)
            return;
        PlayerEx.Destroy();
    }

    public void StartAll() {
        ExternalPauseTrack = false;
        if (PlayerEx == null)
            return;
        PlayerEx.start();
    }

    /**
     * The external pause flag is set even without a player, so the countdown of a pause entry
     * stops too.
     */
    public void PauseAll() {
        ExternalPauseTrack = true;
        if (PlayerEx == null)
            return;
        PlayerEx.pause();
    }

    public void CheckPlayNextOrFinish() {
        // While paused from outside, no counting or advancing happens.
        if (ExternalPauseTrack) return;

        // A pause entry waits until its gap reaches zero, then advances: with a gap of 2 it
        // advances on the third tick.
        if (PauseTrack)
            if (IntervalBetweenTrack <= 0) {
                PauseTrack = false;
                checkIsFinish();
            } else
                IntervalBetweenTrack -= 1;

        if (PlayerEx == null) return;
        if (PlayerEx.isPlayFinish()) {
            // A track plays CountTrackRepeat times with IntervalBetweenTrack ticks between plays:
            // with 3 repeats and a gap of 2, each finish waits two ticks and replays on the third,
            // counting down, and the third finish advances.
            if (CountTrackRepeat <= 1) {
                checkIsFinish();
                // A newly loaded track keeps its repeats and a gap its ticks, and a finished list
                // stays finished.
                return;
            }
            if (IntervalBetweenTrack <= 0) {
                // The gap is reset for the next repeat before replaying.
                IntervalBetweenTrack = ExCurrentData.getPauseBetweenTrack();
                CountTrackRepeat -= 1;
                if (PlayerEx != null)
                    PlayerEx.AutoPlay(0);
            } else
                IntervalBetweenTrack -= 1;
        }
    }

    /**
     * Called when the current entry is done, from either branch of CheckPlayNextOrFinish.
     */
    private void checkIsFinish() {
        if (!IsLast(ExCurrentData.getID())) {
            // получить следующий трек
            ExCurrentData = GetNext(ExCurrentData.getID());
            ReInitialExPlay();
        } else {
            if (Loop) {
                // заново с первого трека
                ExCurrentData = GetNext(0L);
                ReInitialExPlay();
            } else
                FinishAll = true;
        }
    }

    /**
     * A -1 from the connector is treated as reaching the last entry, so checkIsFinish stops
     * advancing instead of asking for a next one.
     */
    private boolean IsLast(long id) {
        final DBConnector db = new DBConnector(context);
        long lt = db.getLastInList(ExTitle.getID());
        if (lt == -1L)
            return true;

        if (id == db.getLastInList(ExTitle.getID()))
            return true;
        else
            return false;
    }

    private boolean IsFirst(long id) {
        final DBConnector db = new DBConnector(context);
        if (id == db.getFirstInList(ExTitle.getID()))
            return true;
        else
            return false;
    }

    /**
     * NewListPlay, RePlay and Loop wrapping pass 0 to start from the list's beginning;
     * checkIsFinish passes the current id to get the following entry.
     */
    private ExpertData GetNext(Long id) {
        final DBConnector db = new DBConnector(context);
        if (id == 0L)
            return db.selectNextTrack(ExTitle.getID(), 0L);
        else
            return db.selectNextTrack(ExTitle.getID(), id);
    }

    /**
     * During a pause entry there is no player, so this reports false even while PauseAll is in
     * effect.
     */
    public boolean isPlayPause() {
        if (PlayerEx == null) {
            return false;
        }
        return PlayerEx.isPlayPause();
    }

    public int getCurrentPreyIconId() {
        return CurrentPreyIconId;
    }

    public int getCurrentPreyImgId() {
        return CurrentPreyImgId;
    }

    public String getCurrentTrackTitle() {
        return CurrentTrackTitle;
    }

    public ExpertTitle getExTitle() {
        return ExTitle;
    }

    public boolean isActive() {
        return Active;
    }

    public boolean isFinishAll() {
        return FinishAll;
    }

    public boolean isLoop() {
        return Loop;
    }

    public boolean isPauseTrack() {
        return PauseTrack;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public void setLoop(boolean loop) {
        Loop = loop;
    }
}
