/*
 * Abstract base that keeps a layout's ViewStubProxy as a public final field, through which
 * subclasses reach the stub and its inflated binding.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewStubBinding extends ViewDataBinding {
    public final ViewStubProxy viewStub;

    public ViewStubBinding(Object bindingComponent, View view, ViewStubProxy viewStub) {
        super(bindingComponent, view, 0);
        this.viewStub = viewStub;
    }
}
