/*
 * Binds a layout whose root LinearLayout holds a circular image, a title and a subtitle, none of
 * which receive data. The static table assigns the image, title and subtitle ids to slots 1 to 3
 * of the array that mapBindings fills, with slot 0 as the root. The constructor casts each slot,
 * so a layout with a different view type fails when the binding is created. With no variables or
 * observables, a rebind only resets the flag: invalidateAll marks it, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CircularImageTitleBinding extends LinearLayoutBinding {

    /**
     * Maps view ids to slots in the array returned by mapBindings; the count 4 passed there covers
     * the root at slot 0 plus the highest id slot, 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.subtitle, 3);
    }

    public CircularImageTitleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private CircularImageTitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[0]);
        // Checks the types of the views mapped by id
        ZCircularImageView imageView = (ZCircularImageView) bindings[1];
        ZTextView subtitleView = (ZTextView) bindings[3];
        ZTextView titleView = (ZTextView) bindings[2];
        // Overwritten a few lines later by invalidateAll, which sets 1 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be retrieved from
        // the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag that hasPendingBindings
            // reports.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported as handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is accepted and the value ignored, since the layout has nothing to
        // bind.
        return true;
    }
}
