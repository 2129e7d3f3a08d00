/*
 * Abstract base binding that passes its root view and component to ViewDataBinding in swapped
 * order, with one observable slot.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(View _root, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 1);
    }
}
