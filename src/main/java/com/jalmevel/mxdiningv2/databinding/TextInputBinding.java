/*
 * Wraps a text input layout and its edit text found inside a date-time picker view. bind locates
 * both and fails at once if either is absent.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.application.zomato.partner.dining.R;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding {
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textInputEditText;

  public TextInputBinding(@NonNull TextInputLayout textInputLayout,
      @NonNull TextInputEditText textInputEditText) {
    this.textInputLayout = textInputLayout;
    this.textInputEditText = textInputEditText;
  }

  /** Finds the two views in a layout_dmx_date_time_picker view. */
  public static TextInputBinding bind(View view) {
    TextInputLayout layout = ViewBindings.findChildViewById(view, R.id.textInputPicker);
    TextInputEditText editText = ViewBindings.findChildViewById(view, R.id.tvData);
    // If both views are missing, the error names textInputPicker because it is tested first.
    if (layout == null || editText == null) {
      int missing = layout == null ? R.id.textInputPicker : R.id.tvData;
      // getResourceName gives the full package:type/name form, so the message identifies the exact
      // missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missing)));
    }
    return new TextInputBinding(layout, editText);
  }
}
