/*
 * Concrete binding for a lone separator layout with nothing to bind. dirtyFlags only records
 * whether a bind is pending: the constructor and invalidateAll set it, and executeBindings clears
 * it without writing to any view.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class SeparatorBindingImpl extends SeparatorBinding {
    public long dirtyFlags;

    public SeparatorBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // One slot is mapped, and slot 0 is cast to the separator handed to the superclass.
        super(dataBindingComponent, view, (NitroZSeparator) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        // -1 marks every bit as pending until invalidateAll below resets it to 1.
        this.dirtyFlags = -1;
        this.separator.setTag(null);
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
    public final void executeBindings() {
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
        // Every variable id is reported as handled, though none is stored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so bit 1 is the whole pending state.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
