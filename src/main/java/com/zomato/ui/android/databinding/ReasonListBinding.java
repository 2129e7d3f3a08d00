/*
 * Binds a ReasonItemViewModel to a title and a list container. setReasonItem and property changes
 * on the model OR bits into dirtyFlags. executeBindings then sets the title and rebuilds the list
 * through ViewModelBindings.bindItems with the item_zlistitem layout, each only when its own bit,
 * the swap bit or the full-rebind bit is set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;

import java.util.ArrayList;

/**
 * Bits: 1 means the model was swapped, 2 is the title (436), 4 is the items (193), and 8 is the
 * full rebind from invalidateAll.
 */
public final class ReasonListBinding extends ReasonItemBinding {
    public long dirtyFlags;
    public final LinearLayout listContainer;
    public final NitroTextView titleView;

    public ReasonListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 a LinearLayout, 1 the title and 2 the list container.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ReasonListBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.listContainer = (LinearLayout) bindings[2];
        this.listContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        ArrayList items;
        // Snapshot and clear under the lock, so changes made during the pass are kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReasonItemViewModel reasonItemViewModel = this.viewModel;
        String titleText = null;
        ArrayList itemList = null;
        if ((15 & dirtyFlags) != 0) {
            // Mask 11 is 8 + 2 + 1. For example, a title change (flags 2) sets the title, while 13
            // & 2 is 0, so the list is left alone.
            if ((dirtyFlags & 11) != 0 && reasonItemViewModel != null) {
                titleText = reasonItemViewModel.title;
            }
            // Mask 13 is 8 + 4 + 1, so only an items change, a model swap or a full rebind
            // rebuilds the list.
            if ((dirtyFlags & 13) != 0 && reasonItemViewModel != null) {
                itemList = reasonItemViewModel.items;
            }
            title = titleText;
            items = itemList;
        } else {
            title = null;
            items = null;
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((13 & dirtyFlags) != 0) {
            // With no model, both title and items stay null and are still passed on.
            ViewModelBindings.bindItems(this.listContainer, items, R.layout.item_zlistitem);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR; 8 lies in both masks, so nothing is missed.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ReasonItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable id is accepted; the model comes only through setReasonItem.
        return false;
    }

    @Override
    public final void setReasonItem(ReasonItemViewModel reasonItem) {
        // Slot 0 now observes the new model in place of the previous one.
        updateRegistration(0, reasonItem);
        this.viewModel = reasonItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    private boolean onChangeViewModel(ReasonItemViewModel reasonItemViewModel, int fieldId) {
        // Field 0 (all properties) is treated like a swap and refreshes both views.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 436) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 193) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        // Other ids schedule nothing.
        return false;
    }
}
