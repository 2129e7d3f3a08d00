/*
 * Binds a FrameLayout root that holds one ViewStub. mapBindings fills two slots: slot 1 (id
 * viewStub) is wrapped in the ViewStubProxy field, and slot 0, the root, has its tag cleared. The
 * proxy is then linked to this binding, the view is tagged, and a rebind is requested. Each
 * executeBindings clears this binding's flags and forwards to the stub's binding when there is
 * one.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.application.zomato.partner.dining.R;

public final class ViewStubHolderBindingImpl extends ViewStubHolderBinding {

    public static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    static {
        viewIndexMap.put(R.id.viewStub, 1);
    }

    /**
     * Starts at -1 so the binding counts as pending until executeBindings first runs.
     */
    public long dirtyFlags = -1;

    public ViewStubHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View model) {
        // Two slots: the tagged FrameLayout root at 0 and the id-mapped stub at 1.
        this(bindingComponent, model, mapBindings(bindingComponent, model, 2, null, viewIndexMap));
    }

    private ViewStubHolderBindingImpl(DataBindingComponent bindingComponent, View model, Object[] smali) {
        super(bindingComponent, model, new ViewStubProxy(android.view.ViewStub.class.cast(smali[1])));
        ((android.widget.FrameLayout) smali[0]).setTag(null);
        // The stub proxy needs to know the binding that contains it.
        this.viewStubProxy.setContainingBinding(this);
        model.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The stub's binding may be null, and then its pending bindings are skipped. This binding's own flags are already cleared at
        // that point.
        ViewDataBinding viewStubProxy_binding = viewStubProxy.getBinding();
        if (viewStubProxy_binding != null) {
            viewStubProxy_binding.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; pending work inside the stub's binding is not
            // counted.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps none.
        return true;
    }
}
