/*
 * Abstract binding that holds a frame container and a RecyclerView and passes ViewDataBinding one
 * observable slot. Subclasses receive a RecyclerViewModelContract through setViewModel and keep it
 * in mViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleRvBinding2 extends ViewDataBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract mViewModel;

    public SimpleRvBinding2(Object _bindingComponent, View _root
        , FrameLayout container
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract viewModel);
}
