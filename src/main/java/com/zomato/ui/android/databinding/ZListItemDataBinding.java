/*
 * Binds a ZListItemData to a layout with a LinearLayout root and two text views. setVariable
 * stores the item and registers it for observation at slot 0. setVariable and onFieldChange set
 * bit 0x1, and invalidateAll sets 0x2. Whenever either bit is set, executeBindings reads the
 * description visibility, the title and the description from the item and writes them to the two
 * views.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public final class ZListItemDataBinding extends DualViewBinding {
    // Bit set of properties that still have to be pushed to the views.
    public long mDirtyFlags;

    public ZListItemDataBinding(DataBindingComponent bindingComponent, View[] views) {
        // Three slots, holding the LinearLayout at 0 and the two text views at 1 and 2; there are
        // no id-only views, so the id map is null.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 3, null, null));
    }

    private ZListItemDataBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] serves as the root, and 1 is the count of observed local fields, which matches
        // slot 0 used by setVariable.
        super(bindingComponent, views[0], 1, (NitroTextView) bindings[2], (NitroTextView) bindings[1]);
        // Starts with every bit set; invalidateAll below replaces this with 0x2.
        this.mDirtyFlags = -1;
        ((NitroTextView) this.primaryView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((NitroTextView) this.secondaryView).setTag(null);
        // Tags every root view, not only views[0], with this binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        int descriptionVisibility;
        CharSequence descriptionText;
        CharSequence titleText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ZListItemData zListItemData = (ZListItemData) this.data;
        // Mask 3 covers bit 0x1 (item set or changed) and bit 0x2 (full rebind).
        long dataDirty = dirtyFlags & 3;
        // With no item, both texts become null and primaryView is made VISIBLE (0).
        if (dataDirty == 0 || zListItemData == null) {
            descriptionVisibility = 0;
            descriptionText = null;
            titleText = null;
        } else {
            descriptionVisibility = zListItemData.getDescriptionVisibility();
            titleText = zListItemData.getTitleText();
            descriptionText = zListItemData.getDescriptionText();
        }
        if (dataDirty != 0) {
            // primaryView shows the description and takes its visibility, while secondaryView
            // shows the title.
            TextViewBindingAdapter.setText((NitroTextView) this.primaryView, descriptionText);
            ((NitroTextView) this.primaryView).setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText((NitroTextView) this.secondaryView, titleText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ZListItemData zListItemData = (ZListItemData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        ZListItemData zListItemData = (ZListItemData) value;
        // Moves observation at slot 0 to the new item, so changes on the old item no longer reach
        // onFieldChange.
        updateRegistration(0, zListItemData);
        this.data = zListItemData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }
}
