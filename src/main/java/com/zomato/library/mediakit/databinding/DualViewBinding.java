/*
 * Abstract data-binding holder that stores two child views passed in by a subclass and keeps an
 * untyped data slot. The local field count is forwarded to ViewDataBinding unchanged.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {
    public Object data;
    public final View primaryView;
    public final View secondaryView;

    public DualViewBinding(Object bindingComponent, View view, int localFieldCount, View primaryView, View secondaryView) {
        super(bindingComponent, view, localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
