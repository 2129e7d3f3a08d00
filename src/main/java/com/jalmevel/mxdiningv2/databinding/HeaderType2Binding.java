/*
 * Holds the home header's views as final fields, each set once by the constructor. Nothing here
 * inflates or looks up views, so the caller builds the binding from a header that is already
 * inflated.
 */
package com.jalmevel.mxdiningv2.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The views of the home header (header_type_2): its row, left icon, two right icons, title and
 * subtitle.
 */
public final class HeaderType2Binding {
    public final ConstraintLayout root;
    public final ZIconFontTextView icon;
    public final ZIconFontTextView rightIcon;
    public final ZIconFontTextView rightIcon2;
    public final ZTextView subtitle;
    public final ZTextView title;

    /**
     * Each argument goes to the field of the same name, and none is checked for null.
     */
    public HeaderType2Binding(ConstraintLayout root, ZIconFontTextView icon, ZIconFontTextView rightIcon,
            ZIconFontTextView rightIcon2, ZTextView subtitle, ZTextView title) {
        this.root = root;
        this.icon = icon;
        this.rightIcon = rightIcon;
        this.rightIcon2 = rightIcon2;
        this.subtitle = subtitle;
        this.title = title;
    }
}
