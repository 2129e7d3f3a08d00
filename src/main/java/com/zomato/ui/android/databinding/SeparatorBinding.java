/*
 * Binds a DimensionsProvider's separator settings to a single NitroZSeparator built from a root
 * view array. setViewInterface registers the provider on observable slot 0 and sets bit 0x1;
 * invalidateAll sets bit 0x2. executeBindings clears those bits under a lock, then copies
 * visibility, separator type and the both-side-indent flag onto the separator.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.DimensionsProvider;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

@SuppressWarnings("unchecked")
public final class SeparatorBinding extends ViewInterfaceBinding {

    // Data Flags
    public long dirtyFlags = -1L;

    // Views
    public final NitroZSeparator separator;

    public SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings scans every root in the array and returns one view, the separator.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }

    private SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root is passed up as the binding's root view.
        super(roots[0], bindingComponent);
        this.separator = (NitroZSeparator) bindings[0];
        this.separator.setTag(null);
        // Tags the roots with this binding so data binding can find it again from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    // Methods

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DimensionsProvider viewInterface = this.viewInterface;
        long dirty = dirtyFlags & 3L;
        int separatorVisibility;
        int separatorType;
        boolean bothSideIndented;
        // With a null provider the defaults leave the separator visible (0 is View.VISIBLE), with
        // type 0 and no indent on both sides.
        if (dirty != 0L && viewInterface != null) {
            separatorVisibility = viewInterface.getSeparatorVisibility();
            separatorType = viewInterface.getSeparatorType();
            bothSideIndented = viewInterface.isBothSideIndented();
        } else {
            separatorVisibility = 0;
            separatorType = 0;
            bothSideIndented = false;
        }
        // The separator's setters run only when bit 0x1 or 0x2 is set.
        if (dirty != 0L) {
            this.separator.setVisibility(separatorVisibility);
            this.separator.setZSeparatorType(separatorType);
            this.separator.setBothSideIntented(bothSideIndented);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 on slot 0 marks bit 0x1; any other change is reported as unhandled and
        // triggers no rebind.
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        DimensionsProvider changedViewInterface = (DimensionsProvider) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Always false: the provider can only be supplied through setViewInterface.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setViewInterface(DimensionsProvider viewInterface) {
        // Registering on slot 0 means the provider's change notifications reach onFieldChange.
        updateRegistration(0, viewInterface);
        this.viewInterface = viewInterface;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }
}
