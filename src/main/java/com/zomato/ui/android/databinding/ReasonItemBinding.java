/*
 * Abstract data-binding base holding a ReasonItemViewModel, with setReasonItem implemented by
 * ReasonListBinding; its constructor takes the root view first.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;

public abstract class ReasonItemBinding extends ViewDataBinding {
    public ReasonItemViewModel viewModel;

    public abstract void setReasonItem(ReasonItemViewModel reasonItemViewModel);

    public ReasonItemBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 1);
    }
}
