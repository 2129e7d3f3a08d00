package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/** The kit's text input layout, holding a {@link ZTextInputEditText} and its floating hint. */
public class ZTextInputLayout extends TextInputLayout {
    public ZTextInputLayout(Context context) {
        super(context);
    }

    public ZTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
