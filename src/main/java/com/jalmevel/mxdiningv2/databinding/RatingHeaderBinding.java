/*
 * Carries the review reply header's views as final fields set once by the constructor. Unlike the
 * home header's binding, it holds no root view.
 */
package com.jalmevel.mxdiningv2.databinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * The views of the review reply header: back icon, rating, right icon, title and subtitle.
 */
public final class RatingHeaderBinding {
    public final ZIconFontTextView icon;
    public final RatingSnippetItem rating;
    public final ZIconFontTextView rightIcon;
    public final ZTextView subtitle;
    public final ZTextView title;

    /**
     * Each argument goes to the field of the same name unchecked, so a null view stays null.
     */
    public RatingHeaderBinding(ZIconFontTextView icon, RatingSnippetItem rating, ZIconFontTextView rightIcon,
            ZTextView subtitle, ZTextView title) {
        this.icon = icon;
        this.rating = rating;
        this.rightIcon = rightIcon;
        this.subtitle = subtitle;
        this.title = title;
    }
}
