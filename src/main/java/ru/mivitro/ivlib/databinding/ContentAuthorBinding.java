/*
 * Holds the author content views: the llPayRu layout and three price text views, tvPrice1,
 * tvPrice2 and tvPrice4.
 */
package ru.mivitro.ivlib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.mivitro.ivlib.R;

/**
 * The view binding of layout content_author.xml, as the view-binding generator makes it.
 */
public final class ContentAuthorBinding {

    public final LinearLayout llPayRu;
    public final TextView tvPrice1;
    public final TextView tvPrice2;
    public final TextView tvPrice4;

    /**
     * The lookups search the subtree of rootView, and an id missing from the layout leaves its
     * field null.
     */
    private ContentAuthorBinding(View rootView) {
        llPayRu = rootView.findViewById(R.id.ll_pay_ru);
        tvPrice1 = rootView.findViewById(R.id.tv_price1);
        tvPrice2 = rootView.findViewById(R.id.tv_price2);
        tvPrice4 = rootView.findViewById(R.id.tv_price4);
    }

    /**
     * There is no inflate here; it binds a view that its parent layout already holds.
     */
    public static ContentAuthorBinding bind(View rootView) {
        return new ContentAuthorBinding(rootView);
    }
}
