/*
 * Binds the search header layout. The public constructor maps seven views, passes them to
 * SearchHeaderBaseBinding, tags the root with this binding and calls invalidateAll. Afterwards one
 * dirty bit tracks state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it. No variables or observed fields feed into the views.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class SearchHeaderBinding extends SearchHeaderBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    // View ids mapped to their index in the bindings array.
    static {
        viewIds.put(R.id.header, 1);
        viewIds.put(R.id.separator, 2);
        viewIds.put(R.id.search_bar, 3);
        viewIds.put(R.id.multi_address_detected_tag, 4);
        viewIds.put(R.id.recycler_view, 5);
        viewIds.put(R.id.progress_view, 6);
    }

    public SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are built: slot 0 is the root and slots 1 to 6 come from viewIds, with no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's order. For example, slot 4
        // (multi_address_detected_tag) becomes multiAddressTag, slot 6 becomes progressView and
        // slot 0 becomes rootLayout.
        super(bindingComponent, root, (View) bindings[1], (ZTextView) bindings[4], (ConstraintLayout) bindings[0], (FrameLayout) bindings[6], (RecyclerView) bindings[5], (VSearchBar) bindings[3], (NitroZSeparator) bindings[2]);
        // rootLayout is slot 0, the root view, so this clears the root's layout tag before it gets
        // the binding tag.
        this.rootLayout.setTag(null);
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
            // Bit 0 is the only flag used, so hasPendingBindings stays true until the next
            // executeBindings clears it.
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
