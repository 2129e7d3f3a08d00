/*
 * Holds the no-content view and list of fragment_side_menu and inflates that layout through
 * DataBindingUtil; RvNoContentBinding in this package passes both views to this constructor.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public abstract class RvNoContentBase extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the local field count, so no observable fields are tracked.
     */
    public static final int defaultBindingId = 0;

    public final NoContentView noContentView;
    public final ZTouchInterceptRecyclerView recyclerView;
  public RvNoContentBase(Object _bindingComponent, View _root, NoContentView noContentView, ZTouchInterceptRecyclerView recyclerView
) {
    super(_bindingComponent, _root, defaultBindingId);
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
  }

  /** Inflates {@code fragment_side_menu}; its views are bound through the app's DataBinderMapperImpl. */
  public static RvNoContentBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Cast to RvNoContentBase on return; a binding of another type for this layout throws
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_side_menu, root, attachToRoot);
  }
}
