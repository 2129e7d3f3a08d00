/*
 * Binds the three-button, three-divider layout to the fields of ThreeButtonDividerBinding and
 * keeps a single dirty flag. The public constructor maps six views from the layout and passes them
 * to the superclass. It then clears their tags, tags the roots with this binding and calls
 * invalidateAll, which schedules executeBindings through requestRebind. executeBindings only
 * clears the flag, so hasPendingBindings is true from construction until the first rebind runs.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

public final class ActionButtonsBinding extends ThreeButtonDividerBinding {

    
    public long dirtyFlags;

    
    public ActionButtonsBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views) {
        // No id map is passed, so all six slots are filled from the views' binding tags. A slot
        // that stays empty is null, and the setTag calls below would then throw a
        // NullPointerException.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 6, null, null));
    }

    
    private ActionButtonsBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views,
        final Object[] bindings) {
        super(bindingComponent,views[0],
              (ZButton) bindings[1], (ZButton) bindings[4], (ZButton) bindings[5],
              (View) bindings[2], (View) bindings[3], (View) bindings[0]);
        // Every bit is set here, and invalidateAll at the end of the constructor replaces the value with 1.
        this.dirtyFlags = -1L;

        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true while any dirty bit is set. It reads under the same lock that executeBindings and invalidateAll write
     * under.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Reports every variable id as handled and ignores the value.
        return true;
    }

}
