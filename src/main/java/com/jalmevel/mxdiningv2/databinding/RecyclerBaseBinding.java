package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

/**
 * Holds the root, the recycler and its title. The subclass maps array slots to these fields.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ConstraintLayout rootLayout;
    public final ZTouchInterceptRecyclerView recyclerView;
    public final ZTextView titleText;

    public RecyclerBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, ZTextView zTextView) {
        // obj is the binding component passed through from the subclass.
        super(0, view, obj);
        this.rootLayout = constraintLayout;
        this.recyclerView = zTouchInterceptRecyclerView;
        this.titleText = zTextView;
    }
}
