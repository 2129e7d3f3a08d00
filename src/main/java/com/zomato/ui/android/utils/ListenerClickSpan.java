/*
 * A clickable span that passes taps to a stored click listener, doing nothing when it is null, and
 * draws its text always underlined and, unless the color is 0, in the given color.
 */
package com.zomato.ui.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zomato.reviewsFeed.feedback.FeedbackClickListener;

public final class ListenerClickSpan extends ClickableSpan {

    public final View.OnClickListener listener;
    public final boolean underlined = true;
    public final int color;

    /**
     * FeedbackClickListener must be a View.OnClickListener to be stored in this field.
     */
    public ListenerClickSpan(int color, FeedbackClickListener clickListener) {
        listener = clickListener;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The base call applies the paint's link color and underline first; the lines below then
        // override them.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(underlined);
        // A color of 0 keeps the link color set by the base call.
        if (color != 0) {
            textPaint.setColor(color);
        }
    }
}
