/*
 * Edits three playback settings: looping on or off, a delay, and a maximum track count. They are
 * loaded from the PLAY_PREFERENCES store in onCreate and written back in onDestroy. Each seek bar
 * mirrors its progress into a text view. The track-count bar holds count minus one, so progress
 * 0..3 is shown and saved as 1..4. In onDestroy the stored values are compared with the views
 * before the editor writes; otherwise the comparison would always find them equal. When something
 * changed and GlobalFunction.IsWorkMyService reports true, a CHANGE_REPEAT broadcast carries the
 * new values.
 */
package ru.quavera.decoyungulates.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import java.util.Objects;

import ru.quavera.decoyungulates.base_util.BaseActivity;
import ru.quavera.decoyungulates.base_util.GlobalFunction;
import ru.quavera.decoyungulates.main.MainActivity;
import ru.mivitro.decoy.databinding.ActivitySettingsBinding;

public class SettingsActivity extends BaseActivity {
    /**
     * Built once per activity and filled with extras only in onDestroy, just before it is sent.
     */
    private final Intent intentBroadcastRepeat = new Intent("CHANGE_REPEAT");
    private SharedPreferences mSettings;
    private ActivitySettingsBinding root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());

        setSupportActionBar(root.asToolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mSettings = getSharedPreferences(GlobalFunction.PLAY_PREFERENCES, Context.MODE_PRIVATE);

        // Delay runs 0..90. The count bar runs 0..3 and every read or write adds or subtracts one
        // to map it onto counts 1..4.
        root.idContentSettings.sbDelay.setMax(90);
        root.idContentSettings.sbMaxCountTrek.setMax(3);

        root.idContentSettings.sbDelay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                root.idContentSettings.tvDelay.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        root.idContentSettings.sbMaxCountTrek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the count, not the raw progress: progress 2 displays "3".
                root.idContentSettings.tvMaxCountTrek.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Only the loop key is tested. onDestroy writes all three keys together, so its presence
        // means the other two were saved too. On a first run the views keep their layout defaults.
        if (mSettings.contains(GlobalFunction.PLAY_PREFERENCES_LOOP)) {
            boolean enableLoop = mSettings.getBoolean(GlobalFunction.PLAY_PREFERENCES_LOOP, false);
            root.idContentSettings.cbLoop.setChecked(enableLoop);

            int delayTime = mSettings.getInt(GlobalFunction.PLAY_PREFERENCES_DELAY_TIME, 0);
            root.idContentSettings.sbDelay.setProgress(delayTime);

            int maxCountTrek = mSettings.getInt(GlobalFunction.PLAY_PREFERENCES_MAX_COUNT_PLAY_TREK, 1);
            // Converts the stored count back to progress, so stored 4 becomes progress 3. Changing
            // the progress also fires the listener above, which refreshes the text.
            root.idContentSettings.sbMaxCountTrek.setProgress(maxCountTrek - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Uses the same defaults as onCreate, so with nothing stored an unchanged screen compares
        // equal and sends no broadcast.
        if (mSettings.getBoolean(GlobalFunction.PLAY_PREFERENCES_LOOP, false) != root.idContentSettings.cbLoop.isChecked()
                || mSettings.getInt(GlobalFunction.PLAY_PREFERENCES_DELAY_TIME, 0) != root.idContentSettings.sbDelay.getProgress()
                || mSettings.getInt(GlobalFunction.PLAY_PREFERENCES_MAX_COUNT_PLAY_TREK, 1)
                != root.idContentSettings.sbMaxCountTrek.getProgress() + 1) {

            // The broadcast goes out only while the service is reported running. The preferences
            // below are saved either way.
            if (GlobalFunction.IsWorkMyService(this)) {
                intentBroadcastRepeat.putExtra("REPEAT_TREK", root.idContentSettings.cbLoop.isChecked());
                intentBroadcastRepeat.putExtra("DELAY_BETWEEN_REPEAT_TIME",
                        root.idContentSettings.sbDelay.getProgress());
                intentBroadcastRepeat.putExtra("MAX_COUNT_PLAY_TREK",
                        root.idContentSettings.sbMaxCountTrek.getProgress() + 1);
                sendBroadcast(intentBroadcastRepeat);
            }
        }

        // Written after the comparison above. apply() stores asynchronously, before
        // super.onDestroy runs.
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(GlobalFunction.PLAY_PREFERENCES_LOOP, root.idContentSettings.cbLoop.isChecked());
        editor.putInt(GlobalFunction.PLAY_PREFERENCES_DELAY_TIME, root.idContentSettings.sbDelay.getProgress());
        editor.putInt(GlobalFunction.PLAY_PREFERENCES_MAX_COUNT_PLAY_TREK, root.idContentSettings.sbMaxCountTrek.getProgress() + 1);
        editor.apply();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for the loop row. When the click came from another view, the checkbox is
     * toggled by hand, because only the checkbox toggles itself. Turning looping on shows the
     * optimization dialog from MainActivity.
     */
    public void changeStatusRepeatSound(View view) {
        if (view.getId() != root.idContentSettings.cbLoop.getId()) {
            root.idContentSettings.cbLoop.setChecked(!root.idContentSettings.cbLoop.isChecked());
        }

        if (root.idContentSettings.cbLoop.isChecked()) {
            MainActivity.ShowOptimizationDialog(this);
        }
    }
}
