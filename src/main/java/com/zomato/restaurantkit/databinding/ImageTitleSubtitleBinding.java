/*
 * Binds a layout with a LinearLayout root holding a circular image, a title and a subtitle,
 * without pushing any data into them. The static id table puts image, title and subtitle into
 * slots 1, 2 and 3 of the mapBindings array, and slot 0 is the root. The constructor's casts make
 * a layout whose views have other types fail at creation. Rebinding only toggles the flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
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

public final class ImageTitleSubtitleBinding extends LinearLayoutBinding {

    /**
     * Id-to-slot table for mapBindings; the slot count 4 given there must exceed the largest slot,
     * 3.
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

    public ImageTitleSubtitleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private ImageTitleSubtitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[0]);
        // Checks the types of the views mapped by id
        ZCircularImageView imageView = (ZCircularImageView) bindings[1];
        ZTextView subtitleView = (ZTextView) bindings[3];
        ZTextView titleView = (ZTextView) bindings[2];
        // Replaced right away by invalidateAll, which sets the flag to 1 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        // Clears the root's tag now that its views have been mapped.
        this.rootLayout.setTag(null);
        // Tags the root view with this binding under R.id.dataBinding for later lookup from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // With no bound values, the pass just clears the flag so hasPendingBindings returns
            // false.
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
        // Nothing is observed, so every change notification is declined.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any variable id and drops the value, as the layout binds nothing.
        return true;
    }
}
