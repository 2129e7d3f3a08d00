/*
 * A ClickableSpan that forwards values[0] to the callback's onTrimMemory when tapped; the View
 * argument is unused and its empty updateDrawState keeps the text's plain look.
 */
package com.zomato.ui.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalmevel.mxdiningv2.helpers.TextSpanHelper;
import com.zomato.zdatakit.interfaces.SpanClickCallback;

public final class FirstValueSpanC extends ClickableSpan {
    public final SpanClickCallback presenter;
    public final Integer[] values;

    public FirstValueSpanC(TextSpanHelper helper, Integer[] indices) {
        presenter = helper;
        values = indices;
    }

    @Override
    public final void onClick(View view) {
        // With indices {7, 3} a tap sends 7; an empty array throws instead.
        int intValue = values[0];
        presenter.onTrimMemory(intValue);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
    }
}
