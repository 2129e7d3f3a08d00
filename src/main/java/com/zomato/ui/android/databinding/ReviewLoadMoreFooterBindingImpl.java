/*
 * Binding for a footer whose only bound view is a ZProgressFooter. No values are written to it, so
 * the dirty flags only report through hasPendingBindings whether a pass is due. onFieldChange
 * accepts a ReviewLoadMoreViewModel under local id 0 and marks bit 1 when its property id 0
 * changes.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.customViews.ZProgressFooter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoadMoreViewModel;

public final class ReviewLoadMoreFooterBindingImpl extends ButtonLoaderBinding {
    public long dirtyFlags;

    public ReviewLoadMoreFooterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ReviewLoadMoreFooterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, local id 0, which is the only id onFieldChange accepts.
        super(bindingComponent, view, 1);
        // All bits are set here until invalidateAll replaces them with bit 2.
        this.dirtyFlags = -1;
        ((ZProgressFooter) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Nothing is bound to the footer, so only the dirty flags are cleared.
    @Override
    public final void executeBindings() {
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
            // Bit 2 marks a full rebind. onFieldChange only ever adds bit 1.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id or property id returns false, leaving the flags untouched and asking
        // for no rebind.
        if (localFieldId != 0) {
            return false;
        }
        ReviewLoadMoreViewModel reviewLoadMoreViewModel = (ReviewLoadMoreViewModel) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
