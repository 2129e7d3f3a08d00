/*
 * Holds the bottom text and text input field of layout_mx_snippet_type_1 and inflates that layout
 * through DataBindingUtil; TextInputBinding3 in this package passes both views to this
 * constructor.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public abstract class TextInputBase extends ViewDataBinding {

    /**
     * Local field count given to ViewDataBinding; zero means nothing is observed.
     */
    public static final int defaultBindingId = 0;

    public final ZTextView bottomText;
    public final ZTextInputField textInputField;
  public TextInputBase(Object _bindingComponent, View _root, ZTextView bottomText, ZTextInputField textInputField
) {
    super(_bindingComponent, _root, defaultBindingId);
    this.bottomText = bottomText;
    this.textInputField = textInputField;
  }

  /** Inflates {@code layout_mx_snippet_type_1}; its views are bound through the app's DataBinderMapperImpl. */
  public static TextInputBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Cast to TextInputBase on return; another binding type for this layout throws
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.layout_mx_snippet_type_1, root, attachToRoot);
  }
}
