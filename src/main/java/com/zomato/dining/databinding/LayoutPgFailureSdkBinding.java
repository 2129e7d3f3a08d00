/*
 * Ties the payment failure layout's root view to a binding that tracks only a dirty flag: the
 * constructor marks it dirty and schedules a rebind, and executeBindings just clears the flag.
 */
package com.zomato.dining.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

/**
 * The payment failure layout's binding (layout_pg_failure_sdk). No code looks up a view of it, so
 * it holds none; the layout binds no variables.
 */
public final class LayoutPgFailureSdkBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public LayoutPgFailureSdkBinding(DataBindingComponent dataBindingComponent, View view) {
        // The 0 is the count of observable local fields, so no field listeners are set up.
        super(dataBindingComponent, view, 0);
        // Clears the root's plain tag, then stores this binding under R.id.dataBinding so the view
        // maps back to it.
        view.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }
}
