package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.DimensionsProvider;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Binds a DimensionsProvider to a single NitroZSeparator. Bit 0x1 marks the view interface and bit
 * 0x2 a full rebind; mask 3 covers both.
 */
@SuppressWarnings("unchecked")
public final class SeparatorBinding extends ViewInterfaceBinding {

    // Data Flags
    public long dirtyFlags = -1L;

    // Views
    public final NitroZSeparator separator;

    public SeparatorBinding(androidx.databinding.b_2 bindingComponent, View[] roots) {
        // The binding spans several root views. The separator is bindings[0], and roots[0] becomes
        // the binding's root.
        this(bindingComponent, roots, ViewDataBinding.Q4(bindingComponent, roots, 1, null));
    }

    private SeparatorBinding(androidx.databinding.b_2 bindingComponent, View[] roots, Object[] bindings) {
        super(roots[0], bindingComponent);
        this.separator = (NitroZSeparator) bindings[0];
        this.separator.setTag(null);
        c5(roots);
        N4();
    }

    // Methods

    @Override
    public final void F4() {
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
        // A null view interface resets the separator to visibility 0 (View.VISIBLE), type 0 and no
        // indentation.
        if (dirty != 0L && viewInterface != null) {
            separatorVisibility = viewInterface.getHeight();
            separatorType = viewInterface.getWidth();
            bothSideIndented = viewInterface.isVisible2();
        } else {
            separatorVisibility = 0;
            separatorType = 0;
            bothSideIndented = false;
        }
        if (dirty != 0L) {
            this.separator.setVisibility(separatorVisibility);
            this.separator.setZSeparatorType(separatorType);
            this.separator.setBothSideIntented(bothSideIndented);
        }
    }

    @Override
    public final boolean L4() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void N4() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        U4();
    }

    @Override
    public final boolean S4(int localFieldId, int fieldId, Object object) {
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        DimensionsProvider changedViewInterface = (DimensionsProvider) object;
        // Only property 0 marks the flags; any other property is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean d5(Object variable) {
        return false;
    }

    @Override
    public final void setViewInterface(DimensionsProvider ViewInterface) {
        f5(0, ViewInterface);
        this.viewInterface = ViewInterface;
        synchronized(this) {
            // Setting bit 0x1 makes the next pass reapply all three separator properties from the
            // new interface.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(469);
        U4();
    }
}
