/*
 * Binds a toolbar page with an overlay, a list and a bottom submit button with a loader. The
 * public constructor maps eight views, gives six to ToolbarPageBaseBinding, casts the bottom
 * container locally and clears the root's layout tag. One dirty bit follows the usual cycle:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. No variables or
 * observed fields are bound.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SubmitToolbarPageBinding extends ToolbarPageBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    // View ids mapped to their index in the bindings array.
    static {
        viewIds.put(R.id.overlay, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.back_button, 3);
        viewIds.put(R.id.page_title, 4);
        viewIds.put(R.id.rv_content, 5);
        viewIds.put(R.id.bottom_container, 6);
        viewIds.put(R.id.submit_button_with_loader, 7);
    }

    public SubmitToolbarPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots are built: slot 0 is the root ConstraintLayout and slots 1 to 7 come from
        // viewIds, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private SubmitToolbarPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's order. For example, slot 3 (back_button) becomes
        // backButton, slot 5 becomes recyclerContent and slot 7 becomes submitButton.
        super(bindingComponent, root, (ZTextView) bindings[3], (BaseNitroOverlay) bindings[1], (ZTextView) bindings[4], (RecyclerView) bindings[5], (ZButtonWithLoader) bindings[7], (Toolbar) bindings[2]);
        // The bottom container in slot 6 has no field in the base class, so it is only cast here.
        FrameLayout bottomContainer = (FrameLayout) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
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
            // Sets the single dirty bit. requestRebind then schedules executeBindings, which only
            // clears it.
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
        return true;
    }
}
