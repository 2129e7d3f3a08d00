/*
 * Binds a location list layout that includes a map pin card layout, and keeps the outer and nested
 * bindings in step. The public constructor maps the view tree into a 12-slot array and hands the
 * slots to the base class. The constructor also registers the include as a contained binding and
 * invalidates everything. Later, changes flow through two flag bits: onFieldChange marks the
 * included card as changed, invalidateAll marks a full rebind, and executeBindings clears both
 * before running the include's own pending bindings. Lifecycle owner and pending-state queries are
 * forwarded to the include as well.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.library.locations.newuser.ui.views.ZNestedScrollView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class LocationListBinding extends LocationListBaseBinding {
    /**
     * Sized 12 to match the length of the bindings array that mapBindings builds in the public
     * constructor.
     */
    public static final ViewDataBinding.IncludedLayouts newUserLocationMapIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray viewIds;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until executeBindings
     * first clears it. Afterwards, bit 0 marks a change in the map include and bit 1 marks a full
     * invalidation.
     */
    public long dirtyFlags = -1;

    static {
        // The new_user_location_map layout is included at index 2 inside the view at index 1.
        String[] layouts = {"new_user_location_map"};
        newUserLocationMapIncludes.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.new_user_location_map});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.overlay, 3);
        viewIds.put(R.id.middle_container, 4);
        viewIds.put(R.id.map_header, 5);
        viewIds.put(R.id.address_header, 6);
        viewIds.put(R.id.rv_content, 7);
        viewIds.put(R.id.bottom_container, 8);
        viewIds.put(R.id.bottom_separator, 9);
        viewIds.put(R.id.bottom_button, 10);
        viewIds.put(R.id.bottom_button_progress_view, 11);
    }

    public LocationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills 12 slots. Slot 0 is the root, slots 1 and 2 come from
        // the include setup, and slots 3 to 11 come from the ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, newUserLocationMapIncludes, viewIds));
    }

    private LocationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, so a change
        // to viewIds indexes must be mirrored here.
        super(bindingComponent, root, (ZTextView) bindings[6], (ZButton) bindings[10], (ZProgressView) bindings[11], (ZTextView) bindings[5], (MapPinCardBindingBase) bindings[2], (ConstraintLayout) bindings[8], (BaseNitroOverlay) bindings[3], (ZTouchInterceptRecyclerView) bindings[7]);
        ConstraintLayout bottomContainerLayout = (ConstraintLayout) bindings[8];
        View bottomSeparator = (View) bindings[9];
        ZNestedScrollView middleContainer = (ZNestedScrollView) bindings[4];
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.newUserLocationMap);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Index 1 is the view that holds the include.
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding again later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as well, so executePendingBindings is not skipped when
        // only the map card has changes.
        if (this.newUserLocationMap.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. The include is invalidated too, so both bindings will run
            // on the next pass.
            this.dirtyFlags = 2;
        }
        this.newUserLocationMap.invalidateAll();
        requestRebind();
    }

    // Only local field 0 (the included map binding) is observed.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the map include, is watched. For example, onFieldChange(0, map, 0)
        // turns flags 2 into 3 and returns true, while any other localFieldId or fieldId returns
        // false and leaves the flags alone.
        if (localFieldId != 0) {
            return false;
        }
        MapPinCardBindingBase changedMap = (MapPinCardBindingBase) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so it observes under the same lifecycle as this
        // binding.
        this.newUserLocationMap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the include runs, so a change raised
            // during that run marks the binding dirty again instead of being lost.
            this.dirtyFlags = 0;
        }
        // Runs the included map binding's pending bindings as part of this pass.
        executeBindingsOn(this.newUserLocationMap);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Accepts every variable id without storing anything, because the layout declares no
        // variables that this class binds.
        return true;
    }
}
