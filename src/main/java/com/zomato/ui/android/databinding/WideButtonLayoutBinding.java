package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the layout that holds one WideButton. */
public abstract class WideButtonLayoutBinding extends ViewDataBinding {
    public WideButtonLayoutBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
