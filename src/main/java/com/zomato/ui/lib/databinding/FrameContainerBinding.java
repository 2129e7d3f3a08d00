/*
 * Binds a layout whose only mapped view is a FrameLayout. mapBindings fills one slot without an id
 * map, and that view goes straight to the CartBinding constructor. The binding has no variables,
 * so dirtyFlags only tracks a pending rebind: invalidateAll sets it to 1 and executeBindings
 * resets it to 0.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.cartkit.databinding.CartBinding;

public final class FrameContainerBinding extends CartBinding {
    public long dirtyFlags;

    public FrameContainerBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 of the one-slot array is the root view itself, cast to FrameLayout.
        super(bindingComponent, view, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        // Clears the container's tag once mapping is done.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
