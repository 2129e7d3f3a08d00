package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Holds the input field and continue button of a text input layout.
 */
public abstract class TextInputBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ZButton continueButton;
    public final TextInputEditText textInput;

    public TextInputBaseBinding(Object obj, View view, ZButton zButton, TextInputEditText textInputEditText) {
        // obj is the binding component passed from the subclass.
        super(0, view, obj);
        this.continueButton = zButton;
        this.textInput = textInputEditText;
    }
}
