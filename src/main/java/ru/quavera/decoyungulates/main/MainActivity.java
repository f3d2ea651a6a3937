/*
 * Builds the main screen from the prey and sound registries and sends each choice onward. onCreate
 * fills both registries before the list adapter reads DataPrey. A tap on a prey opens a dialog of
 * its calls, and choosing a call sends the prey and the track to PlayService as intent extras. The
 * options menu opens the other screens from two parallel arrays. ShowOptimizationDialog is a
 * static helper that any caller with a context can use.
 */
package ru.quavera.decoyungulates.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import java.util.List;

import ru.quavera.decoyungulates.AuthorActivity;
import ru.quavera.decoyungulates.R;
import ru.quavera.decoyungulates.base_util.BaseActivity;
import ru.quavera.decoyungulates.base_util.GlobalFunction;
import ru.quavera.decoyungulates.data.PreyRegistration;
import ru.quavera.decoyungulates.data.SoundRegistration;
import ru.quavera.decoyungulates.settings.SettingsActivity;
import ru.quavera.decoyungulates.settings.SettingsAppActivity;
import ru.mivitro.decoy.PlayService;
import ru.mivitro.decoy.data.DataPrey;
import ru.mivitro.decoy.data.DataSound;
import ru.mivitro.decoy.data.DecoyClass;
import ru.mivitro.decoy.data.SoundClass;

/**
 * Lists the prey; choosing one offers its calls, and choosing a call plays it through PlayService
 * or, when it is already playing, stops it.
 */
public class MainActivity extends BaseActivity {

    /**
     * MENU_SCREENS and MENU_TITLES are matched by index, so a new screen needs an entry in both,
     * at the same place.
     */
    private static final Class<?>[] MENU_SCREENS = {SettingsActivity.class, SettingsAppActivity.class, AuthorActivity.class};
    private static final int[] MENU_TITLES = {R.string.main_settings, R.string.main_app_settings, R.string.main_author};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These must run before the adapter below reads DataPrey, or on a first run the list would
        // be built from empty registries.
        PreyRegistration.RegistrationAll(this);
        SoundRegistration.RegistrationAll(this);

        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        ListView listPrey = findViewById(R.id.lv_prey);
        listPrey.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DataPrey.GetData(this)));
        listPrey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list that GetData returns here, so it must give the prey in
                // the same order as the list handed to the adapter.
                showSounds(DataPrey.GetData(MainActivity.this).get(position));
            }
        });
    }

    private void showSounds(final DecoyClass prey) {
        final List<SoundClass> sounds = DataSound.GetAllSounds(this, prey.getIdTitle());
        String[] titles = new String[sounds.size()];
        // titles runs parallel to sounds, so the index that the dialog reports picks the matching
        // SoundClass.
        for (int i = 0; i < titles.length; i++)
            titles[i] = sounds.get(i).getTitleSound(this) + " (" + sounds.get(i).getSoundLength() + ")";

        new AlertDialog.Builder(this)
                .setTitle(prey.getTitle())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SoundClass sound = sounds.get(which);
                        // If the service is not running, its onCreate runs before this command, so
                        // one intent both starts the service and carries the track.
                        startService(new Intent(MainActivity.this, PlayService.class)
                                .putExtra(PlayService.EXTRA_PREY_IMAGE_ID, prey.getIdBigImage())
                                .putExtra(PlayService.EXTRA_PREY_TITLE_ID, prey.getIdTitle())
                                .putExtra(PlayService.EXTRA_TRACK_TITLE, sound.getTitleSound(MainActivity.this))
                                .putExtra(PlayService.EXTRA_TRACK_ID, sound.getIdSound()));
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item id is Menu.FIRST plus the array index, and the index also sets the order, so
        // the menu follows the arrays.
        for (int i = 0; i < MENU_SCREENS.length; i++)
            menu.add(Menu.NONE, Menu.FIRST + i, i, MENU_TITLES[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Subtracting Menu.FIRST turns the item id back into the array index. For example, the
        // second item, with id Menu.FIRST + 1, opens SettingsAppActivity.
        startActivity(new Intent(this, MENU_SCREENS[item.getItemId() - Menu.FIRST]));
        return true;
    }

    /**
     * Offers to ask for the exemption from battery optimisation that looped play in the
     * background needs, unless the app has it or the user chose not to see this again.
     */
    public static void ShowOptimizationDialog(final Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // The dialog is skipped when the exemption is already granted or when the never-again flag
        // is stored as false. The flag defaults to true, so a fresh install sees the dialog.
        if (context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName())
                || !settings.getBoolean(GlobalFunction.GLOBAL_PREFERENCES_SHOW_IGNORE_BATTERY_OPTIMIZATIONS, true))
            return;

        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.main_ibo_info)
                .setPositiveButton(R.string.main_ibo_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The package URI names this app, so the system asks about this app's
                            // own exemption. A device without that settings screen gets a toast
                            // instead of a crash.
                            context.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                    .setData(Uri.parse("package:" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, R.string.set_ibo_toast2, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.main_ibo_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button writes the flag. Dismissing the dialog any other way
                        // leaves the flag true, so the dialog is offered again next time.
                        settings.edit()
                                .putBoolean(GlobalFunction.GLOBAL_PREFERENCES_SHOW_IGNORE_BATTERY_OPTIMIZATIONS, false)
                                .apply();
                    }
                })
                .show();
    }
}
