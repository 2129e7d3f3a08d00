/*
 * Binds a RestaurantItemVM, held in the inherited model field, to a layout whose root is one ZTag.
 * setVariable and a change id 0 reported through onFieldChange both set dirty bit 1, and
 * invalidateAll sets bit 2. When either bit is set, executeBindings reads the model's tag item and
 * applies its name as the text, its getCount value as the tag colour and a fixed macro spacing as
 * padding. All three are applied together, so there is no per-property dirty tracking.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TagListItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantItemVM;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTag;

public final class ResTagBinding extends ResSnippetBaseBinding {
    public long dirtyFlags;
    public final ZTag tagView;

    public ResTagBinding(DataBindingComponent dataBindingComponent, View view) {
        super(view, dataBindingComponent);
        this.dirtyFlags = -1L;
        // Slot 0 of the one-slot array is the root view, which must be a ZTag.
        ZTag zTag = (ZTag) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0];
        this.tagView = zTag;
        zTag.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Snapshot and reset under the lock so changes flagged mid-pass survive to the next
            // pass.
            this.dirtyFlags = 0L;
        }
        RestaurantItemVM restaurantItemVM = this.model;
        // These defaults mean a null model gives zero padding, colour 0 and null text.
        int padding = 0;
        Integer color = null;
        String text = null;
        long modelDirty = dirty & 3;
        int tagColor;
        if (modelDirty != 0) {
            if (restaurantItemVM != null) {
                // The padding comes from a dimension resource, not the model, yet is non-zero only
                // while a model is present.
                padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro);
                TagListItemData.TagData2 tagData = restaurantItemVM.getItem();
                text = tagData != null ? tagData.getName() : null;
                if (tagData != null) {
                    // A null item or a null getCount result leaves color null, which safeUnbox
                    // turns into 0.
                    color = tagData.getCount();
                }
            } else {
                text = null;
            }
            tagColor = ViewDataBinding.safeUnbox(color);
        } else {
            tagColor = 0;
        }
        if (modelDirty != 0) {
            ViewModelBindings.setPadding(this.tagView, padding);
            this.tagView.setTagColor(tagColor);
            TextViewBindingAdapter.setText(this.tagView, text);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        RestaurantItemVM restaurantItemVM = (RestaurantItemVM) object;
        // Only change id 0, the whole-model notification, is handled; any other field id returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is treated as the model, so the argument must be a RestaurantItemVM or
        // null.
        RestaurantItemVM restaurantItemVM = (RestaurantItemVM) obj;
        updateRegistration(0, restaurantItemVM);
        this.model = restaurantItemVM;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Listeners are notified of property id 88 before the rebind is scheduled.
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }
}
