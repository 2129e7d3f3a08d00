/*
 * Declares a bottom-sheet layout's views and inflates layout_generic_bottom_sheet_mx through
 * DataBindingUtil. The views are a title, a touch-intercepting RecyclerView and a ConstraintLayout
 * root. RecyclerTitleBinding fills these fields from its mapped view array.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ConstraintLayout rootLayout;
    public final ZTouchInterceptRecyclerView recyclerView;
    public final ZTextView titleText;

    public RecyclerBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, ZTextView zTextView) {
        // Zero tells ViewDataBinding to set up no field-change listeners.
        super(obj, view, 0);
        // The root comes first, then the list, then the title, although the title has the lower
        // slot in RecyclerTitleBinding.
        this.rootLayout = constraintLayout;
        this.recyclerView = zTouchInterceptRecyclerView;
        this.titleText = zTextView;
    }

  /** Inflates {@code layout_generic_bottom_sheet_mx}; its views are bound through the app's DataBinderMapperImpl. */
  public static RecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_generic_bottom_sheet_mx, root, attachToRoot);
  }
}
