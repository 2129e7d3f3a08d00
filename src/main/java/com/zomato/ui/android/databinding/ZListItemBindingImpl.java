/*
 * Binds a ReasonSelectionVM, kept in the inherited loader field, to a ZListItem root. setVariable
 * with id 88 registers the model under local id 1 and marks bit 2. Each pass that rereads the item
 * registers it under local id 0, so both objects report changes through onFieldChange.
 * executeBindings clears the bits under the lock, sets the root's click listener from the model's
 * clickListener under mask 22, and pushes the item through setDataToViewAgain under mask 19. The
 * bit 16 from invalidateAll matches both masks.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionVM;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public final class ZListItemBindingImpl extends ButtonLoaderBinding {
    public long dirtyFlags;
    public final ZListItem mboundView0;

    public ZListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ZListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots: local id 0 for the item and 1 for the model.
        super(bindingComponent, view, 2);
        // All bits are set here until invalidateAll below replaces them with bit 16.
        this.dirtyFlags = -1;
        ZListItem zListItem = (ZListItem) bindings[0];
        this.mboundView0 = zListItem;
        zListItem.setTag(null);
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
        ReasonSelectionVM reasonSelectionVM = (ReasonSelectionVM) this.loader;
        // Starts null, so when mask 22 matches and there is no model, the root's listener is
        // removed.
        View.OnClickListener onClickListener = null;
        if ((31 & flags) != 0) {
            // Bits 1, 2 or 16 cause the item to be read again. It is registered again on each such
            // pass, so the registration follows the current item.
            if ((19 & flags) != 0) {
                if (reasonSelectionVM != null) {
                    zListItemData = reasonSelectionVM.item;
                } else {
                    zListItemData = null;
                }
                updateRegistration(0, zListItemData);
            } else {
                zListItemData = null;
            }
            if ((flags & 22) != 0 && reasonSelectionVM != null) {
                onClickListener = reasonSelectionVM.clickListener;
            }
        } else {
            zListItemData = null;
        }
        if ((22 & flags) != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if ((flags & 19) != 0) {
            // Runs on every item reread, including a null item when no model is set.
            this.mboundView0.setDataToViewAgain(zListItemData);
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
        // Replaces any pending bits with 16, which both masks contain.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is the model and is handled by onChangeViewModelField. Local id 0 is the
        // item, where only property id 0 sets bit 1. Other ids return false and ask for no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ReasonSelectionVM reasonSelectionVM = (ReasonSelectionVM) object;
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
        // Only id 88 is accepted. A non-null value of another type throws ClassCastException. Null
        // is stored and gives a null item and listener on the next pass.
        if (variableId != 88) {
            return false;
        }
        ReasonSelectionVM reasonSelectionVM = (ReasonSelectionVM) variable;
        updateRegistration(1, reasonSelectionVM);
        this.loader = reasonSelectionVM;
        synchronized (this) {
            // Bit 2 is in both masks, so the next pass rewrites the listener and the item.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    public final boolean onChangeViewModelField(int fieldId) {
        // Worked: properties 477 and 72 both set bit 4, so only the listener is written again. 480
        // sets bit 1 to reread the item, and id 0 sets bit 2, which redoes both writes. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 477) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 480) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }
}
