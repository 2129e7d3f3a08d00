/*
 * Concrete binding for a shimmer placeholder layout of guidelines, strips and tabs with nothing to
 * bind. sViewIdMap gives each child id a slot, mapBindings fills 19 slots from the view tree, and
 * the private constructor hands the chosen slots to the superclass constructor that takes
 * Guidelines and ShimmerChildViews. dirtyFlags only tracks whether a bind is pending, and
 * executeBindings clears it without writing to any view.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class ShimmerTabsLayoutBindingImpl extends ShimmerTabsLayoutBinding {
    /**
     * Maps view ids to binding slots 1 through 18. Slot 0 is the root ConstraintLayout, which is
     * why 19 slots are requested.
     */
    public static final SparseIntArray sViewIdMap;
    public long dirtyFlags;

    public ShimmerTabsLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, null, sViewIdMap));
    }

    private ShimmerTabsLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order follows the superclass parameters, not the slot index. Slots 1, 4 and 8
        // (guidelineExtremeLeft, guidelineExtremeRight, tab2) are resolved but not kept. Example:
        // bindings[18] (tab10) becomes avatarImage.
        super(dataBindingComponent, view,
                (Guideline) bindings[2],
                (Guideline) bindings[3],
                (ShimmerChildView) bindings[5],
                (ShimmerChildView) bindings[6],
                (ShimmerChildView) bindings[12],
                (ShimmerChildView) bindings[13],
                (ShimmerChildView) bindings[7],
                (ShimmerChildView) bindings[18],
                (ShimmerChildView) bindings[9],
                (ShimmerChildView) bindings[10],
                (ShimmerChildView) bindings[11],
                (ShimmerChildView) bindings[14],
                (ShimmerChildView) bindings[15],
                (ShimmerChildView) bindings[16],
                (ShimmerChildView) bindings[17]);
        // -1 marks every bit as pending until invalidateAll below sets 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, though none is stored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Built in the static initializer, so the map is complete before any constructor passes it
        // to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdMap = sparseIntArray;
        // Each put pairs a layout id with a slot. Changing a number here changes which bindings
        // entry the constructor casts for that view.
        sparseIntArray.put(R.id.guidelineExtremeLeft, 1);
        sparseIntArray.put(R.id.guidelineLeft, 2);
        sparseIntArray.put(R.id.guidelineRight, 3);
        sparseIntArray.put(R.id.guidelineExtremeRight, 4);
        sparseIntArray.put(R.id.strip1, 5);
        sparseIntArray.put(R.id.strip2, 6);
        sparseIntArray.put(R.id.tab1, 7);
        sparseIntArray.put(R.id.tab2, 8);
        sparseIntArray.put(R.id.tab3, 9);
        sparseIntArray.put(R.id.tab4, 10);
        sparseIntArray.put(R.id.tab5, 11);
        sparseIntArray.put(R.id.strip3, 12);
        sparseIntArray.put(R.id.strip4, 13);
        sparseIntArray.put(R.id.tab6, 14);
        sparseIntArray.put(R.id.tab7, 15);
        sparseIntArray.put(R.id.tab8, 16);
        sparseIntArray.put(R.id.tab9, 17);
        // tab10 takes the highest slot, 18, which sets the slot count of 19 used by the
        // constructor.
        sparseIntArray.put(R.id.tab10, 18);
    }
}
