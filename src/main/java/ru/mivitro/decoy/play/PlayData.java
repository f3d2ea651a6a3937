/*
 * Keeps a capped list of players, one per track, that a caller toggles on and off and drives with
 * periodic checks. NewAction starts a player for a track or, if that track is already in the list,
 * removes it; at the cap the oldest player (index 0) is evicted first, so the list stays in start
 * order. CheckAutoPlayOrRelays is meant to be called repeatedly: with Loop set it lets each
 * finished player restart after IntervalPlay calls, otherwise it drops finished players and raises
 * FinishAll once none remain.
 */
package ru.mivitro.decoy.play;

import android.content.Context;

import java.util.ArrayList;

public class PlayData {

    private Context context;

    private ArrayList<PlayInfo> Players;
    private boolean Loop = false, Delay = false, FinishAll = false, Active = false;
    private int IntervalPlay = 1, MaxCountPlayTrek = 1;

    public PlayData(Context c) {
        context = c;
        Players = new ArrayList<>();
    }

    /**
     * Acts as a toggle: a TrekId that already has a player is stopped and removed instead of being
     * started twice. Only adding a track clears FinishAll.
     */
    public void NewAction(int PreyImageId, int PreyTitleId, String TrekTitle, int TrekId) {
        boolean CreatedPlay = true;
        for (int i = 0; i < Players.size(); i++)
            if (Players.get(i).EqualsTrek(TrekId)) {
                RemoveItem(i);
                CreatedPlay = false;
            }
        if (CreatedPlay) {
            FinishAll = false;
            // With MaxCountPlayTrek 2 and two players, a third track evicts the first one, so the
            // newest two keep playing.
            if (Players.size() < MaxCountPlayTrek)
                Players.add(new PlayInfo(context, PreyImageId, PreyTitleId, TrekTitle, TrekId, PlayInfo.TypePlayInfo.Standard));
            else {
                RemoveItem(0);
                Players.add(new PlayInfo(context, PreyImageId, PreyTitleId, TrekTitle, TrekId, PlayInfo.TypePlayInfo.Standard));
            }
        }
    }

    /**
     * The player is released before its entry is removed; an index past the end is ignored.
     */
    private void RemoveItem(int idx) {
        if (Players.size() > idx) {
            Players.get(idx).Destroy();
            try {
                Players.remove(idx);
            } catch (RuntimeException ex) {
            }
        }
    }

    /**
     * Only releases the players; the list keeps its entries.
     */
    public void Destroy() {
        for (int i = 0; i < Players.size(); i++)
            Players.get(i).Destroy();
    }

    public void StartAll() {
        if (Players.size() == 0)
            return;
        for (int i = 0; i < Players.size(); i++)
            Players.get(i).start();
    }

    public void PauseAll() {
        if (Players.size() == 0)
            return;
        for (int i = 0; i < Players.size(); i++)
            Players.get(i).pause();
    }

    public void CheckAutoPlayOrRelays() {
        if (Players.size() == 0)
            return;
        // Walks backward so that removing index i does not shift entries still to be visited.
        for (int i = Players.size() - 1; i >= 0; i--)
            if (Loop)
                Players.get(i).AutoPlay(IntervalPlay);
            else if (Players.get(i).isPlayFinish())
                RemoveItem(i);

        if (Players.size() == 0)
            FinishAll = true;
    }

    public int Count() {
        return Players.size();
    }

    public int[] GetIdTreks() {
        int[] arInt = new int[Players.size()];
        for (int i = 0; i < Players.size(); i++)
            arInt[i] = Players.get(i).getTrekId();
        return arInt;
    }

    /**
     * Reports only the first player's pause flag, since StartAll and PauseAll change every player
     * together.
     */
    public boolean isPaused() {
        if (Players.size() == 0)
            return false;
        return Players.get(0).isPlayPause();
    }

    public void setMaxCountPlayTrek(int maxCountPlayTrek) {
        if (maxCountPlayTrek == MaxCountPlayTrek) return;

        // Lowering the cap trims the oldest players: from 3 players to a cap of 1, c is 2 and
        // index 0 is removed twice, keeping the newest. Raising the cap only stores it.
        if ((maxCountPlayTrek < MaxCountPlayTrek) && (Players.size() > maxCountPlayTrek)) {
            int c = (Players.size() - maxCountPlayTrek);
            do {
                RemoveItem(0);
                c--;
            } while (c != 0);
        }
        MaxCountPlayTrek = maxCountPlayTrek;
    }

    public int getIntervalPlay() {
        return IntervalPlay;
    }

    public int getMaxCountPlayTrek() {
        return MaxCountPlayTrek;
    }

    /**
     * Returns the live list, so a caller's changes affect this object.
     */
    public ArrayList<PlayInfo> getPlayers() {
        return Players;
    }

    public boolean isActive() {
        return Active;
    }

    public boolean isDelay() {
        return Delay;
    }

    public boolean isFinishAll() {
        return FinishAll;
    }

    public boolean isLoop() {
        return Loop;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public void setDelay(boolean delay) {
        Delay = delay;
    }

    public void setIntervalPlay(int intervalPlay) {
        IntervalPlay = intervalPlay;
    }

    public void setLoop(boolean loop) {
        Loop = loop;
    }
}
