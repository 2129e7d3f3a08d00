/*
 * Wires up a static shimmer placeholder layout: a constraint layout with five guidelines and
 * twelve shimmer child views, none of them bound to data. The static viewIdIndexes table tells
 * mapBindings which slot of the 18-entry bindings array each view id fills, with slot 0 for the
 * root constraint layout. With no variables or observed fields, executeBindings just clears
 * dirtyFlags, so the only pending state is the bit that invalidateAll sets.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.databinding.ShimmerContainerBinding;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class ShimmerLayoutBinding extends ShimmerContainerBinding {

    public long dirtyFlags;
    /**
     * Maps each layout view id to its index in the bindings array; indexes 1 to 17 are used and 0
     * stays for the root.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.guidelineExtremeLeft, 1);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.guidelineLeft, 2);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.guidelineRight, 3);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.guideline70, 4);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.guidelineExtremeRight, 5);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_1_item_1, 6);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_1_item_2, 7);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_2, 8);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_3, 9);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_4, 10);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_5, 11);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_shimmer_line_9, 12);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.shimmerChildView, 13);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_footer_line_2_item_1, 14);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_footer_line_2_item_2, 15);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_footer_line_2_item_3, 16);
        ShimmerLayoutBinding.viewIdIndexes.put(R.id.res_footer_line_2_item_4, 17);
    }

    public ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at 0 plus the 17 ids in viewIdIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, ShimmerLayoutBinding.viewIdIndexes));
    }

    private ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[11] is the view with id res_shimmer_line_5, the one the base class receives.
        super(bindingComponent, root, (ShimmerChildView) bindings[11]);
        this.dirtyFlags = -1L;
        final Guideline guideline70 = (Guideline) bindings[4];
        final Guideline guidelineExtremeLeft = (Guideline) bindings[1];
        final Guideline guidelineExtremeRight = (Guideline) bindings[5];
        final Guideline guidelineLeft = (Guideline) bindings[2];
        final Guideline guidelineRight = (Guideline) bindings[3];
        final ShimmerChildView resFooterLine2Item1 = (ShimmerChildView) bindings[14];
        final ShimmerChildView resFooterLine2Item2 = (ShimmerChildView) bindings[15];
        final ShimmerChildView resFooterLine2Item3 = (ShimmerChildView) bindings[16];
        final ShimmerChildView resFooterLine2Item4 = (ShimmerChildView) bindings[17];
        final ShimmerChildView resShimmerLine1Item1 = (ShimmerChildView) bindings[6];
        final ShimmerChildView resShimmerLine1Item2 = (ShimmerChildView) bindings[7];
        final ShimmerChildView resShimmerLine2 = (ShimmerChildView) bindings[8];
        final ShimmerChildView resShimmerLine3 = (ShimmerChildView) bindings[9];
        final ShimmerChildView resShimmerLine4 = (ShimmerChildView) bindings[10];
        final ShimmerChildView resShimmerLine5 = (ShimmerChildView) bindings[11];
        final ShimmerChildView resShimmerLine9 = (ShimmerChildView) bindings[12];
        final ShimmerChildView shimmerChildView = (ShimmerChildView) bindings[13];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // After the root's tag from the layout is cleared, the binding is stored under
        // R.id.dataBinding so it can be looked up again from the root view.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the all-ones value with bit 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions exist, so a pass only clears the flags, which makes hasPendingBindings
        // false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding ever sets.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }
}
