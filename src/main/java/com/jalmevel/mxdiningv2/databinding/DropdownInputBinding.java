/*
 * Plain holder that pairs a dropdown text field with its Material text input layout. It has no
 * inflate or bind method, so callers construct it with both views already found.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownInputBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputLayout textInputLayout;

  public DropdownInputBinding(@NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputLayout textInputLayout) {
    this.autoCompleteTextView = autoCompleteTextView;
    this.textInputLayout = textInputLayout;
  }

}
