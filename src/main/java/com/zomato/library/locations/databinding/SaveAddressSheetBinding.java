/*
 * Binds the save address bottom sheet. The public constructor maps seven views into an array,
 * hands them to ShimmerListBaseBinding, tags the root with this binding and schedules a first
 * rebind. Its single dirty bit is set by invalidateAll and cleared by executeBindings. Since
 * nothing is observed and no variables are bound, a rebind changes no view.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class SaveAddressSheetBinding extends ShimmerListBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    // View ids mapped to their index in the bindings array.
    static {
        viewIds.put(R.id.bottom_sheet_container, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.closeButton, 3);
        viewIds.put(R.id.recycler_view, 4);
        viewIds.put(R.id.btn_save_address, 5);
        viewIds.put(R.id.shimmer_view, 6);
    }

    public SaveAddressSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are built: slot 0 is the root ConstraintLayout and slots 1 to 6 come from
        // viewIds. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private SaveAddressSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base constructor's order, not to index order. For example, slot
        // 5 (btn_save_address) becomes saveButton and slot 1 becomes bottomSheetContainer.
        super(bindingComponent, root, (LinearLayout) bindings[1], (ZButton) bindings[5], (ZIconFontTextView) bindings[3], (RecyclerView) bindings[4], (ConstraintLayout) bindings[0], (ShimmerView) bindings[6], (ZTextView) bindings[2]);
        // rootLayout is slot 0, the same root view, so its layout tag is cleared before the
        // binding is attached.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0 and requests a rebind, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed here, so this always returns false.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // Nothing to bind; only the dirty flags are cleared.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }
}
