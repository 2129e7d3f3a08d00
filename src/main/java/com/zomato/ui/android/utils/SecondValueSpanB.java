/*
 * Tapping this span unboxes element one of its stored Integer array and passes it to onTrimMemory
 * on the callback, leaving the drawing unchanged.
 */
package com.zomato.ui.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalmevel.mxdiningv2.helpers.TextSpanHelper;
import com.zomato.zdatakit.interfaces.SpanClickCallback;

public final class SecondValueSpanB extends ClickableSpan {
    public final SpanClickCallback presenter;
    /**
     * Kept by reference, so the caller's later edits affect what is sent.
     */
    public final Integer[] values;

    public SecondValueSpanB(TextSpanHelper helper, Integer[] indices) {
        presenter = helper;
        values = indices;
    }

    @Override
    public final void onClick(View view) {
        // Needs at least two entries, the second non-null, or the tap throws.
        int intValue = values[1];
        presenter.onTrimMemory(intValue);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
    }
}
