/*
 * Typed view holder for the activity_login layout, with a back-title header as a nested binding, a
 * linear content area and an empty-state view. The inflate overloads go through DataBindingUtil,
 * which creates the concrete subclass.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;

public abstract class SnippetContainerBinding extends ViewDataBinding {
  /**
   * No observed fields, matching the 0 passed to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final BackTitleBinding headerSnippet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoContentView noContentView;

  public SnippetContainerBinding(Object _bindingComponent, View _root,
      BackTitleBinding headerSnippet, NoContentView noContentView, LinearLayout contentLayout) {
    // The parameter order differs from the field order, so the concrete subclass must pass the
    // empty-state view before the content layout.
    super(_bindingComponent, _root, 0);
    this.headerSnippet = headerSnippet;
    this.noContentView = noContentView;
    this.contentLayout = contentLayout;
  }

  /** Inflates {@code activity_login} without a parent. */
  public static SnippetContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates {@code activity_login}; its views are bound through the app's DataBinderMapperImpl. */
  public static SnippetContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot);
  }
}
