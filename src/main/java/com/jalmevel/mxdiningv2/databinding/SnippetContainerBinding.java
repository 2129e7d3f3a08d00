package com.jalmevel.mxdiningv2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;

public abstract class SnippetContainerBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final BackTitleBinding headerSnippet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoContentView noContentView;

  /**
   * Parameter order is headerSnippet, noContentView, contentLayout, which differs from the field
   * order; callers must follow the parameters.
   */
  public SnippetContainerBinding(Object _bindingComponent, View _root,
      BackTitleBinding headerSnippet, NoContentView noContentView, LinearLayout contentLayout) {
    super(0, _root, _bindingComponent);
    this.headerSnippet = headerSnippet;
    this.noContentView = noContentView;
    this.contentLayout = contentLayout;
  }
}
