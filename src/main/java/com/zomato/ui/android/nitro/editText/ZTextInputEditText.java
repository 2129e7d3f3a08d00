package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/** The kit's text input field, the one inside a {@link ZTextInputLayout}. */
public class ZTextInputEditText extends TextInputEditText {
    public ZTextInputEditText(Context context) {
        super(context);
    }

    public ZTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
