/*
 * Holds the views of a ticket snippet, including four constraint Barriers, the ticket background,
 * static text views and a footnote. It offers a static inflate for
 * R.layout.layout_ticket_snippet_type_5. The constructor copies its eighteen view arguments into
 * fields of the same names and registers no observed fields with the superclass. Subclasses decide
 * which layout view fills which field, and since many adjacent parameters share a type, a slip in
 * argument order still compiles.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import com.application.zomato.partner.dining.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.lib.atom.ZTicketBackground;

public abstract class TicketSnippetBaseBinding extends ViewDataBinding {

    public final Barrier barrierTop;
    public final Barrier barrierBottom;
    public final ZButton actionButton;
    public final StaticTextView titleText;
    public final ZSeparator divider;
    public final Barrier barrierMiddle;
    public final ZRoundedImageView image;
    public final StaticTextView subtitleText;
    public final StaticTextView priceText;
    public final Barrier barrierEnd;
    public final LinearLayout contentLayout;
    /**
     * leftText and rightText are ZTextView while the other texts are StaticTextView, so the two
     * kinds cannot be swapped without changing the field types.
     */
    public final ZTextView leftText;
    public final ZTextView rightText;
    public final ZTicketBackground ticketBackground;
    public final ZRoundedImageView badgeImage;
    public final StaticTextView leftSubtext;
    public final StaticTextView rightSubtext;
    public final StaticTextView footnoteText;


    public TicketSnippetBaseBinding(final Object bindingComponent, final View root,
        final Barrier barrierTop, final Barrier barrierBottom, final ZButton actionButton,
        final StaticTextView titleText, final ZSeparator divider, final Barrier barrierMiddle,
        final ZRoundedImageView image, final StaticTextView subtitleText,
        final StaticTextView priceText, final Barrier barrierEnd, final LinearLayout contentLayout,
        final ZTextView leftText, final ZTextView rightText,
        final ZTicketBackground ticketBackground, final ZRoundedImageView badgeImage, final StaticTextView leftSubtext,
        final StaticTextView rightSubtext, final StaticTextView footnoteText) {
        // Zero tells the superclass there are no observable fields to listen to, so onFieldChange
        // in subclasses has nothing to report.
        super(bindingComponent, root, 0);
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
        this.barrierMiddle = barrierMiddle;
        this.image = image;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.barrierEnd = barrierEnd;
        this.contentLayout = contentLayout;
        this.leftText = leftText;
        this.rightText = rightText;
        this.ticketBackground = ticketBackground;
        this.badgeImage = badgeImage;
        this.leftSubtext = leftSubtext;
        this.rightSubtext = rightSubtext;
        this.footnoteText = footnoteText;
    }

    public static final int defaultVariant = 0;

    /**
     * Inflates R.layout.layout_ticket_snippet_type_5 into root and binds it.
     */
    public static TicketSnippetBaseBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // The result is cast to this type through DataBindingUtil.inflate's generic return, so a
        // layout bound by another class makes this throw ClassCastException. With attachToRoot
        // false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.layout_ticket_snippet_type_5, root, attachToRoot);
    }
}
