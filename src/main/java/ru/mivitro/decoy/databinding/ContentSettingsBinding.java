/*
 * Holds the play settings content views: the loop box and two seek bars, for the delay and the
 * maximum track count, each paired with a text view.
 */
package ru.mivitro.decoy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.mivitro.decoy.R;

/**
 * The view binding of layout content_settings.xml, as the view-binding generator makes it.
 */
public final class ContentSettingsBinding {

    public final CheckBox cbLoop;
    public final SeekBar sbDelay;
    public final TextView tvDelay;
    public final SeekBar sbMaxCountTrek;
    public final TextView tvMaxCountTrek;

    /**
     * The lookups run once and the views are never searched again, so a rebuilt layout needs a
     * fresh bind.
     */
    private ContentSettingsBinding(View rootView) {
        cbLoop = rootView.findViewById(R.id.cb_loop);
        sbDelay = rootView.findViewById(R.id.sb_delay);
        tvDelay = rootView.findViewById(R.id.tv_delay);
        sbMaxCountTrek = rootView.findViewById(R.id.sb_max_count_trek);
        tvMaxCountTrek = rootView.findViewById(R.id.tv_max_count_trek);
    }

    public static ContentSettingsBinding bind(View rootView) {
        return new ContentSettingsBinding(rootView);
    }
}
