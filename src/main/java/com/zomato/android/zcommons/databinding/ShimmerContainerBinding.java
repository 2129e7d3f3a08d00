/*
 * Base binding with one view field, boundView, typed Object so that it can hold either a
 * ShimmerChildView or a ViewStubProxy, one per constructor. Callers must cast it to whichever type
 * the subclass supplied.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public abstract class ShimmerContainerBinding extends ViewDataBinding {

    @NonNull
    public final Object boundView;

    public ShimmerContainerBinding(Object component, View view,
      ShimmerChildView boundView) {
        super(component, view, 0);
        this.boundView = boundView;
    }

    public ShimmerContainerBinding(Object component, View view,
      ViewStubProxy boundView) {
        super(component, view, 0);
        this.boundView = boundView;
    }
}
