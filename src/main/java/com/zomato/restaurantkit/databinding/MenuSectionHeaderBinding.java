/*
 * Shows a menu section header's title in the root text view and hides that view when there is no
 * title. The section view model is read from the inherited data field. Changes to it reach
 * onFieldChange, which sets dirtyFlags bits, and executeBindings applies the text and visibility
 * for the bits that are set. Bit 1 is the whole model, bits 2 and 4 are two of its fields, and bit
 * 8 is a full invalidation.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;

public final class MenuSectionHeaderBinding extends SeparatorSnippetBinding {

    public long dirtyFlags;

    public MenuSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The single mapped view, at index 0, is the text view passed to the base constructor.
        super(bindingComponent, root, 1, (NitroTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        ((NitroTextView) this.root).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title;
        int visibility = 0;
        MenuSectionHeaderViewModel section = (MenuSectionHeaderViewModel) this.data;
        title = null;
        if ((dirtyFlags & 0xFL) != 0L) {
            // Mask 0xB is bits 8, 2 and 1: the title is re-read on full invalidation, a new model
            // or field 436, and a null section or headerData leaves it null.
            if ((dirtyFlags & 0xBL) != 0L && section != null && section.headerData != null) {
                title = section.headerData.getTitle();
            }
            // Mask 0xD is bits 8, 4 and 1, driven by field 472 instead of 436.
            if ((dirtyFlags & 0xDL) != 0L) {
                boolean hasTitle = false;
                if (section != null) {
                    final MenuSectionHeaderData headerData = section.headerData;
                    if (headerData != null && !TextUtils.isEmpty(headerData.getTitle())) {
                        hasTitle = true;
                    }
                    else {
                        hasTitle = false;
                    }
                }
                if ((dirtyFlags & 0xDL) != 0L) {
                    if (hasTitle) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // 8 is View.GONE, so a null section, a null headerData or an empty title such as
                // "" removes the header from layout; otherwise visibility stays 0, View.VISIBLE.
                if (!hasTitle) {
                    visibility = 8;
                }
            }
        }
        if ((dirtyFlags & 0xBL) != 0L) {
            TextViewBindingAdapter.setText(((NitroTextView) this.root), title);
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            ((NitroTextView) this.root).setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        MenuSectionHeaderViewModel menuSectionHeaderViewModel = (MenuSectionHeaderViewModel) object;
        boolean bl = false;
        // Field id 0 marks the whole model; ids other than 0, 436 and 472 return false and leave
        // the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            bl = true;
        } else if (fieldId == 436) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            bl = true;
        } else if (fieldId == 472) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            bl = true;
        }
        return bl;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return false;
    }
}
