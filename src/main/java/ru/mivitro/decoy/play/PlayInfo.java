/*
 * Wraps one MediaPlayer for a track resource, created and started at construction and played on
 * both channels or only the left or right one. The completion listener sets PlayFinish, which
 * AutoPlay uses to restart after a count of calls; Destroy releases the player and broadcasts the
 * track id within the app's own package.
 */
package ru.mivitro.decoy.play;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class PlayInfo {

    private MediaPlayer Player = null;

    private final Context context;
    private final int TrekId, PreyImageId, PreyTitleId;
    private final String TrekTitle;

    private boolean PlayFinish = false, PlayPause = false;
    private int CurrentTimeDelay = 0;

    private final Intent intentBroadcast = new Intent("ACTION_PLAY_SERVICE_DECOY");

    PlayInfo(Context c, int ImageId, int TitleId, String Title, int Id,
                    TypePlayInfo type) {
        context = c;

        // Limits the broadcast to this app's package.
        intentBroadcast.setPackage(context.getPackageName());

        int i = 0;
        Player = MediaPlayer.create(context, Id);
        switch (type) {
            case Standard:
                Player.setVolume(1.0f, 1.0f);
                break;
            case Left:
                Player.setVolume(1.0f, 0.0f);
                break;
            case Right:
                Player.setVolume(0.0f, 1.0f);
                break;
        }
        PreyImageId = ImageId;
        PreyTitleId = TitleId;
        TrekTitle = Title;
        TrekId = Id;
        while (Player == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (i > 99) break;
            i += 1;
        }

        // Completion only sets the flag; restarting is left to AutoPlay or the owning class.
        Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                PlayFinish = true;
            }
        });

        start();
    }

    /**
     * The broadcast is sent even when the player was already released, so each call notifies
     * receivers with this track id.
     */
    void Destroy() {
        if (Player != null)
            Player.release();
        Player = null;

        intentBroadcast.putExtra("PARAM_STATUS", 250);
        intentBroadcast.putExtra("ID_TRACK", TrekId);
        context.sendBroadcast(intentBroadcast);
    }

    /**
     * Counts calls after a finish: with DelayInSecond 2 the first two calls raise CurrentTimeDelay
     * to 1 and 2 and the third restarts playback; with 0 the first call restarts it.
     */
    void AutoPlay(int DelayInSecond) {
        if (PlayFinish)
            if (DelayInSecond <= CurrentTimeDelay) {
                PlayFinish = false;
                start();
                CurrentTimeDelay = 0;
            } else
                CurrentTimeDelay += 1;
    }

    public void pause() {
        if (Player != null)
            try {
                if (Player.isPlaying())
                    Player.pause();
                // The pause flag is set even if nothing was playing.
                PlayPause = true;
            } catch (Exception ex) {
            }
    }

    public void start() {
        if (Player != null)
            try {
                Player.start();
                PlayPause = false;
            } catch (Exception ex) {
            }
    }

    boolean EqualsTrek(int Id) {
        return (Id == TrekId);
    }

    public MediaPlayer getPlayer() {
        return Player;
    }

    public int getPreyImageId() {
        return PreyImageId;
    }

    public int getPreyTitleId() {
        return PreyTitleId;
    }

    int getTrekId() {
        return TrekId;
    }

    public String getTrekTitle() {
        return TrekTitle;
    }

    boolean isPlayFinish() {
        return PlayFinish;
    }

    public boolean isPlayPause() {
        return PlayPause;
    }

    public enum TypePlayInfo {Standard, Left, Right}
}
