/*
 * Concrete binding for the dining promo layout. A static table assigns each view id a slot, and
 * the constructor asks mapBindings to fill a 15-slot array from the inflated tree. It then casts
 * the slots into the base constructor. Since the layout has no variables, the remaining methods
 * only track a dirty flag that invalidateAll raises and executeBindings clears.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.android.nitro.editText.PromoEditText;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class DiningPromoLayoutBindingImpl extends DiningPromoLayoutBinding {

    /**
     * Every slot from 1 to 14 has an id here; only slot 0 is absent, and it holds the root view, a
     * ConstraintLayout that becomes the root field. R.id.scrollable_header occupies slot 7 but
     * feeds no field.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Set to all bits at construction, then to 1 by the constructor's invalidateAll; 0 means no
     * rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolbarSubTitle, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_root, 6);
        sViewsWithIds.put(R.id.scrollable_header, 7);
        sViewsWithIds.put(R.id.edit_text_container, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
        sViewsWithIds.put(R.id.promo_subtitle, 10);
        sViewsWithIds.put(R.id.rv_dining_offer, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.shimmerView, 13);
        sViewsWithIds.put(R.id.nitroOverlay, 14);
    }

    public DiningPromoLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 15 slots cover indices 0 through 14, the highest one used in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, sViewsWithIds));
    }

    private DiningPromoLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Example of the positional mapping: R.id.toolbarTitle sits at slot 3 and is passed last,
        // becoming toolbarTitle. R.id.toolbarSubTitle at slot 4 is passed just before it, because
        // the base constructor lists the subtitle first.
        super(dataBindingComponent, view, (AppBarLayout) bindings[5], (CollapsingToolbarLayout) bindings[6],
                (PromoEditText) bindings[9], (FrameLayout) bindings[8], (BaseNitroOverlay) bindings[14],
                (ZTextView) bindings[10], (ConstraintLayout) bindings[0], (ZTouchInterceptRecyclerView) bindings[11],
                (View) bindings[12], (ShimmerView) bindings[13], (Toolbar) bindings[1],
                (ZIconFontTextView) bindings[2], (ZTextView) bindings[4], (ZTextView) bindings[3]);
        // Not kept as a field; the cast only checks the view's type.
        LinearLayout scrollableHeader = (LinearLayout) bindings[7];
        // Stores this binding on the root under R.id.dataBinding, so a later lookup for the same
        // view finds this instance.
        view.setTag(R.id.dataBinding, this);
        // Leaves the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    /**
     * No variables exist, so executing bindings writes to no view and only resets the flag.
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
     * Returns false because no observable fields were registered.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for any id and ignores the value.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
