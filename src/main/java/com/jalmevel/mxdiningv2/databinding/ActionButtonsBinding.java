package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ZRoundedImageView icon;

  @NonNull
  public final ZTextView title;

  @NonNull
  public final ZButton primaryButton;

  @NonNull
  public final ZButton secondaryButton;

  @NonNull
  public final ZTextView subtitle;

  @NonNull
  public final ZTextView bodyText;

  /**
   * Arguments are positional. primaryButton and secondaryButton share a type, as do title,
   * subtitle and bodyText, so swapping them compiles and mis-wires the views.
   */
  public ActionButtonsBinding(Object _bindingComponent, View _root,
      ZRoundedImageView icon, ZTextView title, ZButton primaryButton, ZButton secondaryButton,
      ZTextView subtitle, ZTextView bodyText) {
    super(0, _root, _bindingComponent);
    this.icon = icon;
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.bodyText = bodyText;
  }
}
