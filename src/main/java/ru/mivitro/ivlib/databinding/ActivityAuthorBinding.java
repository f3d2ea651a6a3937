/*
 * Wraps the author screen: its root view, its toolbar and the nested author content binding, all
 * found once in the constructor.
 */
package ru.mivitro.ivlib.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ru.mivitro.ivlib.R;

/**
 * The view binding of layout activity_author.xml, as the view-binding generator makes it.
 */
public final class ActivityAuthorBinding {

    private final View rootView;
    public final Toolbar toolbar;
    public final ContentAuthorBinding idContentAuthor;

    private ActivityAuthorBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        // The content binding is given the root of the included layout and finds its views only
        // there.
        idContentAuthor = ContentAuthorBinding.bind(rootView.findViewById(R.id.id_content_author));
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAuthorBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places getRoot itself.
        return bind(inflater.inflate(R.layout.activity_author, null, false));
    }

    public static ActivityAuthorBinding bind(View rootView) {
        return new ActivityAuthorBinding(rootView);
    }
}
