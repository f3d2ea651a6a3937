/*
 * Wraps the play settings screen: its root view, its toolbar and the nested content binding, each
 * looked up once in the constructor.
 */
package ru.mivitro.decoy.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ru.mivitro.decoy.R;

/**
 * The view binding of layout activity_settings.xml, as the view-binding generator makes it.
 */
public final class ActivitySettingsBinding {

    private final View rootView;
    public final Toolbar asToolbar;
    public final ContentSettingsBinding idContentSettings;

    private ActivitySettingsBinding(View rootView) {
        this.rootView = rootView;
        asToolbar = rootView.findViewById(R.id.as_toolbar);
        // The content binding searches only inside the root of the included layout.
        idContentSettings = ContentSettingsBinding.bind(rootView.findViewById(R.id.id_content_settings));
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and is not attached, so the caller must place
        // getRoot on screen.
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public static ActivitySettingsBinding bind(View rootView) {
        return new ActivitySettingsBinding(rootView);
    }
}
