/*
 * Abstract binding that holds a DimensionsProvider and reserves one observable slot. Subclasses
 * store and bind the provider in setViewInterface.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.DimensionsProvider;

public abstract class ViewInterfaceBinding extends ViewDataBinding {
    public DimensionsProvider viewInterface;

    public ViewInterfaceBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 1);
    }

    public abstract void setViewInterface(DimensionsProvider viewInterface);
}
