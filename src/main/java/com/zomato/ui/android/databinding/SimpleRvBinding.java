/*
 * Abstract data-binding base for a screen with a toolbar and a recycler view inside a relative
 * layout, plus a RecyclerViewModelContract model. SimpleRvItemBinding implements setSimpleRvItem
 * and drives these views from the model.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.simpleRvActivity.RecyclerViewModelContract;

public abstract class SimpleRvBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public RecyclerViewModelContract viewModel;
    public final Toolbar toolbar;

    public abstract void setSimpleRvItem(RecyclerViewModelContract recyclerViewModelContract);

    public SimpleRvBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, RelativeLayout rootLayout, Toolbar toolbar) {
        // One observable slot is passed up, and SimpleRvItemBinding uses slot 0 for the model.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
