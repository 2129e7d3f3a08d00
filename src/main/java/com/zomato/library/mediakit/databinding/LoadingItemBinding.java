/*
 * Abstract binding contract for a loading item. It holds a LoadingItemViewModel that subclasses
 * store by implementing setViewModel, and it declares two local fields to the base class.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel;

public abstract class LoadingItemBinding extends ViewDataBinding {
    public static final int LOADING_STATE;
    static {
        LOADING_STATE = 0;
    }
    public LoadingItemViewModel viewModel;

    public LoadingItemBinding(View view, Object obj) {
        super(obj, view, 2);
    }

    public abstract void setViewModel(LoadingItemViewModel loadingItemViewModel);
}
