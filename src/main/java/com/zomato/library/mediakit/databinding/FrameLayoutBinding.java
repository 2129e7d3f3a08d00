/*
 * Binding for a layout whose only mapped view is a FrameLayout container, with no variables or
 * observed fields. dirtyFlags only records whether a bind is pending: the constructor and
 * invalidateAll set it, and executeBindings clears it without writing to any view.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.cartkit.databinding.CartBinding;

public final class FrameLayoutBinding extends CartBinding {

    public long dirtyFlags;

    public FrameLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings resolves one slot, and slot 0 is cast to the FrameLayout that the superclass
        // keeps as container.
        super(dataBindingComponent, view, (FrameLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        // -1 marks every bit as pending until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so the single bit 1 is the whole pending state.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
