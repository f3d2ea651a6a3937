package ru.quavera.decoyungulates.data;

import android.content.Context;

import ru.quavera.decoyungulates.R;
import ru.mivitro.decoy.data.DataSound;

/**
 * Fills the DataSound registry with the calls of every animal that PreyRegistration adds. Each
 * AddItem call takes the context, the animal's display name string, the call's title string and
 * the call's raw sound.
 */
public class SoundRegistration {
    public static void RegistrationAll(Context context) {
        // Clear first, as PreyRegistration does, so that a second run does not double the list.
        DataSound.Clear();

        DataSound.AddItem(context, R.string.t_siberian_musk_deer, R.string.s_call, R.raw.call_siberian_musk_deer);
        DataSound.AddItem(context, R.string.t_wild_boar, R.string.s_call, R.raw.call_wild_boar);
        DataSound.AddItem(context, R.string.t_european_roe_deer, R.string.s_call, R.raw.call_european_roe_deer);
        DataSound.AddItem(context, R.string.t_siberian_roe_deer, R.string.s_call, R.raw.call_siberian_roe_deer);
        DataSound.AddItem(context, R.string.t_moose, R.string.s_call, R.raw.call_moose);
        DataSound.AddItem(context, R.string.t_wapiti, R.string.s_call, R.raw.call_wapiti);
        DataSound.AddItem(context, R.string.t_maral, R.string.s_call, R.raw.call_maral);
        DataSound.AddItem(context, R.string.t_white_tailed_deer, R.string.s_call, R.raw.call_white_tailed_deer);
        DataSound.AddItem(context, R.string.t_sika_deer, R.string.s_call, R.raw.call_sika_deer);
        DataSound.AddItem(context, R.string.t_reindeer, R.string.s_call, R.raw.call_reindeer);
        DataSound.AddItem(context, R.string.t_snow_sheep, R.string.s_call, R.raw.call_snow_sheep);
        DataSound.AddItem(context, R.string.t_asian_ibex, R.string.s_call, R.raw.call_asian_ibex);
        DataSound.AddItem(context, R.string.t_wild_goat, R.string.s_call, R.raw.call_wild_goat);
        DataSound.AddItem(context, R.string.t_alpine_ibex, R.string.s_call, R.raw.call_alpine_ibex);

        DataSound.Sort(context);
    }
}
