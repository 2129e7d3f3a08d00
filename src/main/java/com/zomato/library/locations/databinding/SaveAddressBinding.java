/*
 * Binds the save address screen's layout to typed view references. The public constructor has
 * mapBindings fill a 14-slot array from VIEW_IDS, and the private constructor casts the slots and
 * passes them to SaveAddressBindingBase. invalidateAll then schedules the first executeBindings.
 * The layout has no variables, observed fields or fixed values, so that pass only resets
 * dirtyFlags and sets no view properties.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class SaveAddressBinding extends SaveAddressBindingBase  {
    /**
     * Slots 0 and 1 are not listed. The constructor reads slot 0 as rootLayout (the root view) and
     * slot 1 as saveAddressLayout, then clears both tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1, and executeBindings
     * sets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.header, 2);
        VIEW_IDS.put(R.id.main_layout, 3);
        VIEW_IDS.put(R.id.mapless_toolbar, 4);
        VIEW_IDS.put(R.id.mapless_toolbar_close, 5);
        VIEW_IDS.put(R.id.mapless_toolbar_text, 6);
        VIEW_IDS.put(R.id.recycler_view, 7);
        VIEW_IDS.put(R.id.button_layout, 8);
        VIEW_IDS.put(R.id.progress, 9);
        VIEW_IDS.put(R.id.seperator, 10);
        VIEW_IDS.put(R.id.button_save_address, 11);
        VIEW_IDS.put(R.id.saveShine, 12);
        VIEW_IDS.put(R.id.save_address_shimmer_view, 13);
    }

    public SaveAddressBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots, 0 through 13; the highest is save_address_shimmer_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }

    private SaveAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows SaveAddressBindingBase's parameters: buttonLayout is slot 8,
        // saveAddressButton is slot 11 (button_save_address) and saveShineView is slot 12
        // (saveShine). headerView and saveShineView are both plain View, so swapping them would
        // still compile.
        super(bindingComponent, root, (ConstraintLayout) bindings[8], (ZButton) bindings[11], (ConstraintLayout) bindings[0], (View) bindings[2], (FrameLayout) bindings[3], (LinearLayout) bindings[4], (ZIconFontTextView) bindings[5], (ZTextView) bindings[6], (ZProgressView) bindings[9], (RecyclerView) bindings[7], (LinearLayout) bindings[1], (ShimmerView) bindings[13], (View) bindings[12]);
        // View present in the layout but not exposed as a field
        NitroZSeparator separator = (NitroZSeparator) bindings[10];
        this.rootLayout.setTag(null);
        this.saveAddressLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up from the root view.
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
        // Every variable id is accepted and dropped, since the layout declares none.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // across threads.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
