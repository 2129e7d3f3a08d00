/*
 * Concrete binding for the booking layout. Ids in a static table name slots in a 12-slot array,
 * which mapBindings fills from the inflated tree, and the constructor casts those slots into the
 * base class. With no variables declared, the rest keeps only a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZMultiLineButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class TrBookingLayoutBindingImpl extends TrBookingLayoutBinding {

    /**
     * Slots 0 and 1 are missing here: slot 0 is the root ConstraintLayout and slot 1 is a tagged
     * LinearLayout used for iconsContainer, whose tag the constructor clears. R.id.ll_icons takes
     * slot 7 but fills no field.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tr_aerobar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.toolbarSubTitle, 6);
        sViewsWithIds.put(R.id.ll_icons, 7);
        sViewsWithIds.put(R.id.rv_tr_booking, 8);
        sViewsWithIds.put(R.id.shimmerView, 9);
        sViewsWithIds.put(R.id.nitroOverlay, 10);
        sViewsWithIds.put(R.id.bottom_button, 11);
    }

    public TrBookingLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 12 covers slots 0 to 11; the highest, slot 11, is R.id.bottom_button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    private TrBookingLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The icons container comes from slot 1, not from R.id.ll_icons at slot 7. The toolbar
        // title is bindings[5] and the subtitle is bindings[6], passed subtitle first to match the
        // base constructor.
        super(dataBindingComponent, view, (ZMultiLineButton) bindings[11], (LinearLayout) bindings[1],
                (BaseNitroOverlay) bindings[10], (ConstraintLayout) bindings[0],
                (ZTouchInterceptRecyclerView) bindings[8], (ShimmerView) bindings[9], (Toolbar) bindings[3],
                (ZIconFontTextView) bindings[4], (ZTextView) bindings[6], (ZTextView) bindings[5],
                (View) bindings[2]);
        // Not kept as a field; the cast only checks the view's type.
        LinearLayout linearLayout2 = (LinearLayout) bindings[7];
        // Clears the binding tag left on the view that was mapped into slot 1.
        this.iconsContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Starts dirty so a first rebind is scheduled; executeBindings then only resets the flag.
        invalidateAll();
    }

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
     * False, since there are no observable fields to watch.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for every id without storing anything.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
