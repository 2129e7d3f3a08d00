/*
 * Binds the map pin card layout to typed view references. mapBindings walks the root into an
 * 11-slot array using VIEW_IDS, the private constructor passes eight of the views to
 * MapPinCardBindingBase, and invalidateAll schedules the first executeBindings. That pass only
 * clears dirtyFlags, because the layout has no variables, observed fields or fixed values to
 * apply.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.material.card.MaterialCardView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class MapPinCardBinding extends MapPinCardBindingBase  {
    /**
     * Maps each layout id to a slot index. Slot 0, the root MaterialCardView, is not listed and is
     * read from the array directly.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.top_container, 1);
        VIEW_IDS.put(R.id.start_icon, 2);
        VIEW_IDS.put(R.id.title, 3);
        VIEW_IDS.put(R.id.subtitle, 4);
        VIEW_IDS.put(R.id.endButton, 5);
        VIEW_IDS.put(R.id.middle_container, 6);
        VIEW_IDS.put(R.id.map_overlay, 7);
        VIEW_IDS.put(R.id.pin_map_pin, 8);
        VIEW_IDS.put(R.id.map_footer_container, 9);
        VIEW_IDS.put(R.id.map_footer_text, 10);
    }

    public MapPinCardBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten ids above. The null argument means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private MapPinCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MapPinCardBindingBase's parameter order, not slot order; for example,
        // endButton is slot 5 and topContainer is slot 1.
        super(bindingComponent, root, (ZButton) bindings[5], (ConstraintLayout) bindings[9], (ZTextView) bindings[10], (View) bindings[7], (ZIconFontTextView) bindings[2], (ZTextView) bindings[4], (ZTextView) bindings[3], (ConstraintLayout) bindings[1]);
        // Views present in the layout but not exposed as fields
        ConstraintLayout middleContainer = (ConstraintLayout) bindings[6];
        ZImageView pinMapPin = (ZImageView) bindings[8];
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object variable, int i) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without storing it, since the layout declares none.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // There is no view work, so a pass only marks the binding clean and hasPendingBindings
        // turns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
