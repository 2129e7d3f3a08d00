/*
 * Binds the stepper layout by collecting its views into an array indexed by a fixed id map and
 * passing them to CounterBaseBinding. The binding holds no variables and observes no fields, so a
 * scheduled rebind only clears the dirty flag.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CounterBinding extends CounterBaseBinding {
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is left for the root, so the
     * array needs four slots.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.decreaseText, 1);
        sparseIntArray.put(R.id.count, 2);
        sparseIntArray.put(R.id.increaseText, 3);
    }

    public CounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private CounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 holds R.id.count and becomes countText, and slot 1 holds decreaseText, to match
        // the superclass argument order.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (ZTextView) bindings[2], (ZTextView) bindings[1], (ZTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Locking on this keeps flag writes and reads consistent when invalidateAll and
        // executeBindings run on different threads.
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
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }
}
