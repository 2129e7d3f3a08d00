package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

/**
 * Holds the no-content view and recycler view, each assigned once. Subclasses must pass them in
 * this order.
 */
public abstract class RecyclerNoContentBase extends ViewDataBinding {

    public static final int defaultBindingId = 0;

    public final NoContentView noContentView;
    public final ZTouchInterceptRecyclerView recyclerView;
  public RecyclerNoContentBase(Object _bindingComponent, View _root, NoContentView noContentView, ZTouchInterceptRecyclerView recyclerView
) {
    // Every subclass shares binding id 0.
    super(defaultBindingId, _root, _bindingComponent);
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
  }
}
