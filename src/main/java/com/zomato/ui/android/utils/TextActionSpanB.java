/*
 * Tapping this span calls the callback's onPause and nothing else; the view passed to onClick is
 * never read.
 */
package com.zomato.ui.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalmevel.mxdiningv2.helpers.TextSpanHelper;
import com.zomato.zdatakit.interfaces.SpanClickCallback;

public final class TextActionSpanB extends ClickableSpan {
    public final SpanClickCallback presenter;
    public final Object text;

    public TextActionSpanB(TextSpanHelper helper, String text) {
        presenter = helper;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onPause();
    }

    /**
     * Without a super call the text keeps its normal paint, with no underline.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
    }
}
