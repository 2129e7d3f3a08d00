/*
 * Binds an expandable bottom-button layout rooted at a ConstraintLayout. mapBindings fills six
 * slots: five from the ids in idIndexMap and slot 0 with the root. The private constructor hands
 * the button in slot 5 and the root to ButtonContainerBinding. With no variables, dirtyFlags is 1
 * while a rebind is pending and 0 once executeBindings has run, and executeBindings sets no view
 * values.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class ExpandableBottomButtonBinding extends ButtonContainerBinding {
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.ivLogo, 1);
        sparseIntArray.put(R.id.ivExpandCollapse, 2);
        sparseIntArray.put(R.id.tvTitle, 3);
        sparseIntArray.put(R.id.tvSubtitle, 4);
        sparseIntArray.put(R.id.bottom_button, 5);
    }

    public ExpandableBottomButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private ExpandableBottomButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZButton) bindings[5], (ConstraintLayout) bindings[0]);
        // Starts with every bit set; invalidateAll overwrites it with 1 three lines later.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up for an existing view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called outside the synchronized block, so scheduling the rebind does not hold this
        // binding's lock.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
