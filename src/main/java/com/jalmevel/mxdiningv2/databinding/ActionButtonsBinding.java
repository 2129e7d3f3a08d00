/*
 * Holds typed references to the views of the custom alert dialog layout (one image, three text
 * views and two buttons), so callers reach them without lookups. inflate hands the layout to
 * DataBindingUtil, which returns the concrete subclass that fills these six fields once in the
 * constructor.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  /**
   * Zero observable fields are tracked, matching the 0 passed to the superclass constructor.
   */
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

  public ActionButtonsBinding(Object _bindingComponent, View _root,
      ZRoundedImageView icon, ZTextView title, ZButton primaryButton, ZButton secondaryButton,
      ZTextView subtitle, ZTextView bodyText) {
    // The third argument is the local field count and must equal LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.bodyText = bodyText;
  }

  /** Inflates {@code custom_alert_dialog}; its views are bound through the app's DataBinderMapperImpl. */
  public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.custom_alert_dialog, root, attachToRoot);
  }
}
