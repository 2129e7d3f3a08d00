/*
 * Finds the back icon and title inside an already inflated header row and wraps them together with
 * the row. If either child is missing, it stops with an exception that names that view's resource.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * This class is not a ViewDataBinding; it holds the header row and its two views.
 */
public class BackTitleBinding {
    public ZIconFontTextView backIcon;
    public LinearLayout rootView;
    public ZTextView title;

    /**
     * Leaves all three fields null; only bind and the three-argument constructor fill them.
     */
    public BackTitleBinding() {}

    public static BackTitleBinding bind(View view) {
        // Tracks which id is being looked up, so the exception names whichever child was missing
        // first.
        int i = R.id.backIcon;
        ZIconFontTextView zIconFontTextView = (ZIconFontTextView) ViewBindings.findChildViewById(view, R.id.backIcon);
        if (zIconFontTextView != null) {
            i = R.id.title;
            ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.title);
            if (zTextView != null) {
                // The cast requires the passed view itself to be a LinearLayout.
                return new BackTitleBinding((LinearLayout) view, zIconFontTextView, zTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public BackTitleBinding(LinearLayout obj, ZIconFontTextView obj2, ZTextView obj3) {
        this.rootView = obj;
        this.backIcon = obj2;
        this.title = obj3;
    }
}
