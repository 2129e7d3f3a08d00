package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

/**
 * Holds the no-content and recycler views, assigned once. Same shape as RecyclerNoContentBase but
 * a separate type.
 */
public abstract class RvNoContentBase extends ViewDataBinding {

    public static final int defaultBindingId = 0;

    public final NoContentView noContentView;
    public final ZTouchInterceptRecyclerView recyclerView;
  public RvNoContentBase(Object _bindingComponent, View _root, NoContentView noContentView, ZTouchInterceptRecyclerView recyclerView
) {
    // Binding id is always 0.
    super(defaultBindingId, _root, _bindingComponent);
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
  }
}
