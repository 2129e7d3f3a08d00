package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.cartkit.databinding.CartBinding;

/**
 * Single-view layout: there is no idIndexMap, so only the root in slot 0 is mapped.
 */
public final class FrameContainerBinding extends CartBinding {
    public long dirtyFlags;

    public FrameContainerBinding(DataBindingComponent bindingComponent, View view) {
        // Size 1 holds just the root, which must be a FrameLayout; it becomes the superclass's
        // container field.
        super(bindingComponent, view, (FrameLayout) ViewDataBinding.P4(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        N4();
    }

    @Override
    public final void F4() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean L4() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void N4() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        U4();
    }

    @Override
    public final boolean S4(int localFieldID, int fieldID, Object obj) {
        return false;
    }

    @Override
    public final boolean d5(Object obj) {
        // Accepts any object, null included.
        return true;
    }
}
