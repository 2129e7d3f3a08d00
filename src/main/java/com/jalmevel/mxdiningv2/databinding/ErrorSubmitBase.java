package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

/**
 * Holds an error text, two buttons, a list and a no-content view, each set once.
 */
public abstract class ErrorSubmitBase extends ViewDataBinding {

    public static final int defaultBindingId = 0;

    public final ZTextView errorText;
    public final ZButtonWithLoader rejectButton;
    public final ZTouchInterceptRecyclerView recyclerView;
    public final ZButtonWithLoader submitButton;
    public final NoContentView noContentView;
  /**
   * rejectButton and submitButton share a type, so swapping their arguments still compiles.
   */
  public ErrorSubmitBase(Object _bindingComponent, View _root, ZTextView errorText, ZButtonWithLoader rejectButton, ZTouchInterceptRecyclerView recyclerView, ZButtonWithLoader submitButton, NoContentView noContentView
) {
    super(defaultBindingId, _root, _bindingComponent);
    this.errorText = errorText;
    this.rejectButton = rejectButton;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.noContentView = noContentView;
  }
}
