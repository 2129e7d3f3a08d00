/*
 * Binds a tab layout that carries no data. It only locates its tab views by id and hands six of
 * them to the base class by ordinal. executeBindings just clears the dirty flag, and field changes
 * never request a rebind.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

public final class TabLayoutBinding extends FeedSnippetBinding {
    /**
     * Maps each tab id to the slot that mapBindings fills in a nine-slot array. Slot 0 holds the
     * root, and tab7 takes slot 4, between tab3 and tab4.
     */
    public static final SparseIntArray tabIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        tabIdToIndex.put(R.id.tab1, 1);
        tabIdToIndex.put(R.id.tab2, 2);
        tabIdToIndex.put(R.id.tab3, 3);
        tabIdToIndex.put(R.id.tab7, 4);
        tabIdToIndex.put(R.id.tab4, 5);
        tabIdToIndex.put(R.id.tab5, 6);
        tabIdToIndex.put(R.id.tab6, 7);
        tabIdToIndex.put(R.id.tab8, 8);
    }

    public TabLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, tabIdToIndex));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The six views passed on, in order, are tab2, tab3, tab4, tab5, tab6 and tab8. tab1 at
        // slot 1 and tab7 at slot 4 are located but not kept.
        super(bindingComponent, view, (View) bindings[2], (View) bindings[3], (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            if (this.dirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, since executeBindings binds no data.
        return true;
    }
}
