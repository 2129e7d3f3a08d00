package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.FontWrapper;

import com.google.android.material.textfield.TextInputEditText;

/** The kit's text input field, the one inside a {@link ZTextInputLayout}. */
public class ZTextInputEditText extends TextInputEditText {
    public ZTextInputEditText(Context context) {
        super(context);
    }

    public ZTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the font by the kit's weight digit, as the tens digit of a text type gives it. */
    public void setFontFace(int weight) {
        Typeface typeface = FontWrapper.getTypeface(ZTextView.Companion.getFontType(weight * 10));
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
