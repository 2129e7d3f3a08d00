package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.customViews.ZProgressFooter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoadMoreViewModel;

public final class ReviewLoadMoreFooterBindingImpl extends ButtonLoaderBinding {
    public long dirtyFlags;

    public ReviewLoadMoreFooterBindingImpl(b_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.P4(bindingComponent, view, 1, null, null));
    }

    private ReviewLoadMoreFooterBindingImpl(b_2 bindingComponent, View view, Object[] bindings) {
        super(1, view, bindingComponent);
        // All bits are set here until N4 replaces them with bit 2.
        this.dirtyFlags = -1;
        ((ZProgressFooter) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        N4();
    }

    // Nothing is bound to the footer, so only the dirty flags are cleared.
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
            // Bit 2 marks a full rebind. S4 only ever adds bit 1.
            this.dirtyFlags = 2;
        }
        U4();
    }

    @Override
    public final boolean S4(int localFieldId, int fieldId, Object object) {
        // Only local id 0, cast to ReviewLoadMoreViewModel, is handled, and only its field 0 marks
        // the binding dirty.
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
    public final boolean d5(Object variable) {
        // Takes no variables and returns false for every argument.
        return false;
    }
}
