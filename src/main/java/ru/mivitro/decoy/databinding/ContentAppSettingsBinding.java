/*
 * Holds direct references to the views of the app settings content. There are three ad-off rows
 * (plain, subscription and global), each with a label, a progress bar and a check box. There are
 * also the cbDim and cbIbo boxes, the version text and two layouts of the subscription row.
 */
package ru.mivitro.decoy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.mivitro.decoy.R;

/**
 * The view binding of layout content_app_settings.xml, as the view-binding generator makes it.
 */
public final class ContentAppSettingsBinding {

    public final TextView tvSetNotAd;
    public final CheckBox cbNotAd;
    public final ProgressBar pbNotAd;
    public final CheckBox cbDim;
    public final TextView tvVersionApp;
    public final LinearLayout llAdOffSubscrable;
    public final TextView tvSetNotAdSubscrible;
    public final ProgressBar pbNotAdSubscrible;
    public final CheckBox cbNotAdSubscrible;
    public final LinearLayout llDividerSubscrible;
    public final TextView tvSetNotAdGlobal;
    public final ProgressBar pbNotAdGlobal;
    public final CheckBox cbNotAdGlobal;
    public final CheckBox cbIbo;

    /**
     * Each lookup searches the subtree of rootView by id. A view missing from the layout leaves
     * its field null, so callers cannot count on every field being set if the layout changes.
     */
    private ContentAppSettingsBinding(View rootView) {
        tvSetNotAd = rootView.findViewById(R.id.tv_set_not_ad);
        cbNotAd = rootView.findViewById(R.id.cb_not_ad);
        pbNotAd = rootView.findViewById(R.id.pb_not_ad);
        cbDim = rootView.findViewById(R.id.cb_dim);
        tvVersionApp = rootView.findViewById(R.id.tv_version_app);
        llAdOffSubscrable = rootView.findViewById(R.id.ll_ad_off_subscrable);
        tvSetNotAdSubscrible = rootView.findViewById(R.id.tv_set_not_ad_subscrible);
        pbNotAdSubscrible = rootView.findViewById(R.id.pb_not_ad_subscrible);
        cbNotAdSubscrible = rootView.findViewById(R.id.cb_not_ad_subscrible);
        llDividerSubscrible = rootView.findViewById(R.id.ll_divider_subscrible);
        tvSetNotAdGlobal = rootView.findViewById(R.id.tv_set_not_ad_global);
        pbNotAdGlobal = rootView.findViewById(R.id.pb_not_ad_global);
        cbNotAdGlobal = rootView.findViewById(R.id.cb_not_ad_global);
        cbIbo = rootView.findViewById(R.id.cb_ibo);
    }

    /**
     * Unlike the activity bindings, this one has no inflate and keeps no root: it binds to a view
     * that its parent layout has already inflated.
     */
    public static ContentAppSettingsBinding bind(View rootView) {
        return new ContentAppSettingsBinding(rootView);
    }
}
