/*
 * Base binding for a layout that only wraps a ViewStub. It exposes the stub through a
 * ViewStubProxy so that the stub's inflated content, and its binding, can be reached after
 * inflation.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewStubHolderBinding extends ViewDataBinding {

    public static final int unsetIndex = 0;

    @NonNull
    public final ViewStubProxy viewStubProxy;

    public ViewStubHolderBinding(Object component, View root,
      ViewStubProxy viewStubProxy) {
        super(component, root, 0);
        this.viewStubProxy = viewStubProxy;
    }
}
