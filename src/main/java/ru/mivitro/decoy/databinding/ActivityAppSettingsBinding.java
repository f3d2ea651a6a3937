/*
 * Wraps the app settings screen: its root view, its toolbar and the nested content binding, all
 * found once when the binding is made.
 */
package ru.mivitro.decoy.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ru.mivitro.decoy.R;

/**
 * The view binding of layout activity_app_settings.xml, as the view-binding generator makes it.
 */
public final class ActivityAppSettingsBinding {

    private final View rootView;
    public final Toolbar asToolbar;
    public final ContentAppSettingsBinding idContentAppSettings;

    private ActivityAppSettingsBinding(View rootView) {
        this.rootView = rootView;
        asToolbar = rootView.findViewById(R.id.as_toolbar);
        // The included content layout is bound through its own root, so its views are looked up
        // only in that subtree.
        idContentAppSettings = ContentAppSettingsBinding.bind(rootView.findViewById(R.id.id_content_app_settings));
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAppSettingsBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must put the returned root on
        // screen.
        return bind(inflater.inflate(R.layout.activity_app_settings, null, false));
    }

    public static ActivityAppSettingsBinding bind(View rootView) {
        return new ActivityAppSettingsBinding(rootView);
    }
}
