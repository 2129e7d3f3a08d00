/*
 * Binds RecyclerViewData to a single ZTouchInterceptRecyclerView that is also the layout root, and
 * copies only the item animator onto the list. The binding observes nothing and accepts no
 * variables, so within this class only invalidateAll triggers a refresh. executeBindings then
 * reads the inherited data field.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.ui.android.mvvm.data.RecyclerViewData;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public final class TouchInterceptRecyclerBinding extends SeparatorSnippetBinding {

    /**
     * invalidateAll sets bit 2. executeBindings acts on bit 1 or bit 2 through mask 3.
     */
    public long dirtyFlags;

    public TouchInterceptRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the observable slot count, so nothing is registered and onFieldChange has
        // nothing to report. Slot 0 of the one mapped view is the recycler root.
        super(bindingComponent, root, 0, (ZTouchInterceptRecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        ((ZTouchInterceptRecyclerView) this.root).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no property change ever needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecyclerViewData variable = (RecyclerViewData) this.data;
        RecyclerView.ItemAnimator itemAnimator = null;
        // When data is null the animator stays null and is still applied, which leaves the list
        // with no item animator.
        if ((dirtyFlags & 3) != 0 && variable != null) {
            itemAnimator = variable.getItemAnimator();
        }
        if ((dirtyFlags & 3) != 0) {
            ((ZTouchInterceptRecyclerView) this.root).setItemAnimator(itemAnimator);
        }
    }
}
