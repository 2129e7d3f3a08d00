/*
 * Concrete binding for the dining header layout. A static table maps layout view ids to slots, and
 * the constructor walks the inflated tree once to fill a 17-slot array. It then casts each slot to
 * its view type and hands the views to the base class. The layout has no variables, so the rest
 * only manages a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it without touching any view, and hasPendingBindings reports whether that clear is still due.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZMultiLineButton;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class DiningHeaderLayoutBindingImpl extends DiningHeaderLayoutBinding {

    /**
     * Id-to-slot table read by mapBindings. Slots 0, 1 and 2 are absent: slot 0 is the root passed
     * in, and slots 1 and 2 are filled from binding tags on the collapsing layout and an inner
     * ConstraintLayout. That is why the constructor clears those two tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 1, and executeBindings brings it to 0. Reads and writes are guarded by synchronizing on this
     * binding.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_icons, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.rv_res_page, 8);
        sViewsWithIds.put(R.id.shimmerView, 9);
        sViewsWithIds.put(R.id.nitroOverlay, 10);
        sViewsWithIds.put(R.id.bottom_container, 11);
        sViewsWithIds.put(R.id.snackbar_view, 12);
        sViewsWithIds.put(R.id.button_container, 13);
        sViewsWithIds.put(R.id.bottom_button1, 14);
        sViewsWithIds.put(R.id.button_dummy_space, 15);
        sViewsWithIds.put(R.id.bottom_button2, 16);
    }

    public DiningHeaderLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 17 is one more than the highest slot used (16), so each slot named in sViewsWithIds fits
        // in the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, sViewsWithIds));
    }

    private DiningHeaderLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots map to the base constructor's positional parameters. For example, R.id.toolbar is
        // stored at slot 6 and bindings[6] is passed last, landing in the toolbar field. The root
        // CoordinatorLayout comes from slot 0.
        super(dataBindingComponent, view, (AppBarLayout) bindings[5], (ZMultiLineButton) bindings[14],
                (ZMultiLineButton) bindings[16], (LinearLayout) bindings[11], (LinearLayout) bindings[13],
                (Space) bindings[15], (CollapsingToolbarLayout) bindings[1], (View) bindings[3], (View) bindings[4],
                (BaseNitroOverlay) bindings[10], (CoordinatorLayout) bindings[0], (Container) bindings[8],
                (ShimmerView) bindings[9], (FrameLayout) bindings[12], (FrameLayout) bindings[7],
                (Toolbar) bindings[6]);
        this.collapsingRoot.setTag(null);
        // The ConstraintLayout in slot 2 gets no field; it is fetched only so its tag can be
        // reset.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        constraintLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library return this same
        // instance for the view later instead of binding it again.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    /**
     * With no variables there is nothing to push into views, so running the pending rebind only
     * clears the flag, and hasPendingBindings then turns false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Always false: the base was built with zero observable fields, so no field change can require
     * a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value, since the layout
     * declares no variables to bind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
