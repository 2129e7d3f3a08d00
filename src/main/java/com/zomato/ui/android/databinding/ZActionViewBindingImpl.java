/*
 * Binds a ZListItemVM, kept in the inherited loader field, to a ZActionView root. setVariable with
 * id 88 registers the model under local id 1 and marks bit 2. Each pass that rereads the model's
 * item registers that item under local id 0, so changes to either object reach onFieldChange as
 * dirty bits. executeBindings clears the bits under the lock and makes three writes, each guarded
 * by its own mask: the item (19), the click listener (22) and the feedback flag (26). Flag 16 from
 * invalidateAll matches all three masks.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemVM;

public final class ZActionViewBindingImpl extends ButtonLoaderBinding {
    public long dirtyFlags;
    public final ZActionView mboundView0;

    public ZActionViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ZActionViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots: local id 0 for the item and 1 for the model.
        super(bindingComponent, view, 2);
        // All bits are set here until invalidateAll below replaces them with the single full-rebind bit 16.
        this.dirtyFlags = -1;
        ZActionView zActionView = (ZActionView) bindings[0];
        this.mboundView0 = zActionView;
        zActionView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Pushes the values marked in dirtyFlags to the bound view.
    @Override
    public final void executeBindings() {
        long flags;
        ZListItemData zListItemData;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZListItemVM zListItemVM = (ZListItemVM) this.loader;
        // Bits 1, 2 or 16 cause the item to be read again, and a null model gives a null item.
        if ((31 & flags) != 0 && (flags & 19) != 0) {
            if (zListItemVM != null) {
                zListItemData = zListItemVM.item;
            } else {
                zListItemData = null;
            }
            // The item goes to f5 under local id 0, the id onFieldChange handles as item changes.
            updateRegistration(0, zListItemData);
        } else {
            zListItemData = null;
        }
        // The listener is always cleared and feedback is always turned off. Bits 4 and 8 only
        // decide when these fixed values are written again.
        if ((22 & flags) != 0) {
            this.mboundView0.setOnClickListener(null);
        }
        if ((26 & flags) != 0) {
            this.mboundView0.setShowFeedback(false);
        }
        if ((flags & 19) != 0) {
            this.mboundView0.setzListItemData(zListItemData);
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
        // Replaces any pending bits with 16, which every mask contains.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is the model and goes to onChangeViewModelField. Local id 0 is the item,
        // where only property id 0 counts.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ZListItemVM zListItemVM = (ZListItemVM) object;
            return onChangeViewModelField(fieldId);
        }
        ZListItemData zListItemData = (ZListItemData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 88 is accepted; any other id returns false and changes nothing.
        if (variableId != 88) {
            return false;
        }
        // A non-null argument that is not a ZListItemVM throws ClassCastException. Null is
        // accepted and leads to a null item on the next executeBindings.
        ZListItemVM zListItemVM = (ZListItemVM) variable;
        updateRegistration(1, zListItemVM);
        this.loader = zListItemVM;
        // Bit 2 matches all three masks, so the next pass redoes every write against the new
        // model.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    public final boolean onChangeViewModelField(int fieldId) {
        // Worked: property 72 sets bit 4, so the next pass only clears the listener. 73 sets bit 8
        // for the feedback flag, and 194 sets bit 1 to reread the item. Id 0 sets bit 2, like a
        // new model, and redoes every write. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 194) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }
}
