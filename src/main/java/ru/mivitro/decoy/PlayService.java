/*
 * Keeps one PlayData for as long as anything plays. Start commands hand it a prey and a track. A
 * once-a-second tick lets it advance and stops the service when its count reaches zero. A private
 * broadcast changes its repeat settings while it runs. onCreate loads those settings from the
 * "PlaySetup" preferences before any command or tick can use playData.
 */
package ru.mivitro.decoy;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import ru.mivitro.decoy.play.PlayData;

/**
 * Plays the chosen calls through one PlayData. Each start command toggles its track; the service
 * stops itself once nothing is left to play.
 */
public class PlayService extends Service {

    public static final String EXTRA_PREY_IMAGE_ID = "PREY_IMAGE_ID";
    public static final String EXTRA_PREY_TITLE_ID = "PREY_TITLE_ID";
    public static final String EXTRA_TRACK_TITLE = "TRACK_TITLE";
    public static final String EXTRA_TRACK_ID = "TRACK_ID";

    private PlayData playData;
    /**
     * The handler is bound to the main looper, so the tick runs on the same thread as
     * onStartCommand and the receiver, and playData is never used from two threads at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Once a second, the unit of PlayData's interval between repeats.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            playData.CheckAutoPlayOrRelays();
            // With nothing left, the tick is not posted again, and stopSelf leads to onDestroy,
            // which takes down the receiver.
            if (playData.Count() == 0)
                stopSelf();
            else
                handler.postDelayed(this, 1000);
        }
    };

    private final BroadcastReceiver repeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each missing extra falls back to the current value, so one broadcast may change a
            // single setting and leave the others as they were.
            playData.setLoop(intent.getBooleanExtra("REPEAT_TREK", playData.isLoop()));
            playData.setIntervalPlay(intent.getIntExtra("DELAY_BETWEEN_REPEAT_TIME", playData.getIntervalPlay()));
            playData.setMaxCountPlayTrek(intent.getIntExtra("MAX_COUNT_PLAY_TREK", playData.getMaxCountPlayTrek()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences settings = getSharedPreferences("PlaySetup", Context.MODE_PRIVATE);
        playData = new PlayData(this);
        playData.setLoop(settings.getBoolean("EnableLoop", false));
        playData.setIntervalPlay(settings.getInt("DelayTime", 0));
        playData.setMaxCountPlayTrek(settings.getInt("MAX_COUNT_PLAY_TREK", 1));

        IntentFilter filter = new IntentFilter("CHANGE_REPEAT");
        // From Android 13 on, the flag keeps broadcasts from other apps out; older versions take
        // no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(repeatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(repeatReceiver, filter);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped; extras missing from the intent reach PlayData as 0 or null.
        if (intent != null)
            playData.NewAction(intent.getIntExtra(EXTRA_PREY_IMAGE_ID, 0),
                    intent.getIntExtra(EXTRA_PREY_TITLE_ID, 0),
                    intent.getStringExtra(EXTRA_TRACK_TITLE),
                    intent.getIntExtra(EXTRA_TRACK_ID, 0));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        playData.Destroy();
        handler.removeCallbacks(tick);
        unregisterReceiver(repeatReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
