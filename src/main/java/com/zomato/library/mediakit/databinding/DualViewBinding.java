package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared shape for layouts with two child views. The subclass supplies the observed-slot count.
 */
public abstract class DualViewBinding extends ViewDataBinding {
    public Object data;
    public final View primaryView;
    public final View secondaryView;

    public DualViewBinding(Object obj, View view2, int i, View view3, View view4) {
        super(obj, view2, i);
        this.primaryView = view3;
        this.secondaryView = view4;
    }
}
