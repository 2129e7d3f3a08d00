/*
 * Binds the map bottom sheet layout. The public constructor maps 13 views, passes 12 of them to
 * the base class and casts the cross button locally. It then tags the root with this binding and
 * schedules a first rebind. A single dirty bit is enough here: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it. No observed fields or variables
 * affect what is shown.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public final class MapLocationBinding extends MapBottomSheetBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    // View ids mapped to their index in the bindings array.
    static {
        viewIds.put(R.id.constraintLayout, 1);
        viewIds.put(R.id.map_container, 2);
        viewIds.put(R.id.dimBackgroundContainer, 3);
        viewIds.put(R.id.dimBackground, 4);
        viewIds.put(R.id.crossButtonContainer, 5);
        viewIds.put(R.id.crossButton, 6);
        viewIds.put(R.id.bottomsheet_container, 7);
        viewIds.put(R.id.select_location_container, 8);
        viewIds.put(R.id.add_address_container, 9);
        viewIds.put(R.id.save_address_container, 10);
        viewIds.put(R.id.change_location_container, 11);
        viewIds.put(R.id.mapless_save_address_container, 12);
    }

    public MapLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots are built: slot 0 is the root and slots 1 to 12 come from viewIds. The
        // null means the layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private MapLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are ordered to match the base constructor. For example, slot 9
        // (add_address_container) becomes addAddressContainer, and slot 0 becomes the
        // CoordinatorLayout root field.
        super(bindingComponent, root, (FrameLayout) bindings[9], (FrameLayout) bindings[7], (FrameLayout) bindings[11], (ConstraintLayout) bindings[1], (FrameLayout) bindings[5], (View) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[2], (FrameLayout) bindings[12], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[10], (FrameLayout) bindings[8]);
        // The cross button in slot 6 has no field in the base class, so it is only cast here.
        ZIconFontTextView crossButton = (ZIconFontTextView) bindings[6];
        // this.root is the CoordinatorLayout field from slot 0, while the bare root on the next
        // line is the constructor parameter.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever marks this binding dirty.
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
            // Bit 0 is the only flag this binding sets, so any nonzero value means a rebind is
            // pending.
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
