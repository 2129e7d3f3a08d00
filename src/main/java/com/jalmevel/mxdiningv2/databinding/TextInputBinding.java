package com.jalmevel.mxdiningv2.databinding;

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

}
