package com.jalmevel.mxdiningv2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import com.google.android.gms.internal.mlkit_vision_barcode.ae;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * This class is not a ViewDataBinding and holds its views as Object, so callers must cast.
 */
public class BackTitleBinding {
    public Object backIcon;
    public Object rootView;
    public Object title;

    public BackTitleBinding() {}

    public static BackTitleBinding bind(View view) {
        // i records the ID being checked so the exception names the first one found missing.
        int i = R.id.backIcon;
        ZIconFontTextView zIconFontTextView = (ZIconFontTextView) ae.I(view, R.id.backIcon);
        if (zIconFontTextView != null) {
            i = R.id.title;
            ZTextView zTextView = (ZTextView) ae.I(view, R.id.title);
            if (zTextView != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new BackTitleBinding((LinearLayout) view, zIconFontTextView, zTextView);
            }
        }
        // Reached when either lookup returns null. For example, a missing title gives a message
        // naming the resource of R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public BackTitleBinding(Object obj, Object obj2, Object obj3) {
        this.rootView = obj;
        this.backIcon = obj2;
        this.title = obj3;
    }
}
