/*
 * Declares a text field and continue button for fragment_login_email and inflates that layout
 * through DataBindingUtil, either under a given parent or with none. TextInputBinding2 supplies
 * the two views.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class TextInputBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ZButton continueButton;
    public final TextInputEditText textInput;

    public TextInputBaseBinding(Object obj, View view, ZButton zButton, TextInputEditText textInputEditText) {
        // Zero tells ViewDataBinding to set up no field-change listeners.
        super(obj, view, 0);
        // The button comes before the text field in the argument list.
        this.continueButton = zButton;
        this.textInput = textInputEditText;
    }

  /** Inflates {@code fragment_login_email} without a parent. */
  public static TextInputBaseBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /** Inflates {@code fragment_login_email}; its views are bound through the app's DataBinderMapperImpl. */
  public static TextInputBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_login_email, root, attachToRoot);
  }
}
