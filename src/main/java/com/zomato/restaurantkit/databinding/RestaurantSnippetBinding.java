/*
 * Binds one tag item of a RestaurantItemVM to a ZTag. The item's name becomes the text and its
 * count becomes the tag color, and the right and top margins come from dimension resources.
 * setVariable registers the model as local field 0, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes a snapshot of the flags and clears them. When
 * either bit is set, it computes all four values together and applies them in one block.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TagListItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantItemVM;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZTag;

public final class RestaurantSnippetBinding extends ResSnippetBaseBinding {
    /**
     * 0x1 means the model was set or changed and 0x2 means a full rebind. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ZTag tag;

    public RestaurantSnippetBinding(DataBindingComponent loaderComponent, View root) {
        // One mapped view: the tag at index 0.
        this(loaderComponent, root, ViewDataBinding.mapBindings(loaderComponent, root, 1, null, null));
    }

    private RestaurantSnippetBinding(DataBindingComponent loaderComponent, View root, Object[] bindings) {
        super(root, loaderComponent);
        this.tag = (ZTag) bindings[0];
        this.tag.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RestaurantItemVM model = this.model;
        Integer tagItemCount = null;
        String tagItemName = null;
        int tagTopSpacingDimenCastInt = 0;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        int tagItemIntOZeroUtilsV4Tag;
        int tagTopSpacing;
        if (modelDirtyFlags != 0L) {
            int tagLeftRightSpacingDimenCastInt;
            // Margins are read only when a model is present. With none, both margins are 0, the
            // name is null and the count is null.
            if (model != null) {
                tagLeftRightSpacingDimenCastInt = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro);
                tagTopSpacingDimenCastInt = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding);
                TagListItemData.TagData2 tagItem = model.getItem();
                // read item.name
                tagItemName = tagItem != null ? tagItem.getName() : null;
                if (tagItem != null) {
                    // read item.count
                    tagItemCount = tagItem.getCount();
                }
            } else {
                tagItemName = null;
                tagLeftRightSpacingDimenCastInt = 0;
            }
            // safeUnbox turns a null count into 0, so a missing item or count gives color value 0.
            tagItemIntOZeroUtilsV4Tag = ViewDataBinding.safeUnbox(tagItemCount);
            // Order matters here. tagTopSpacing must take the between padding before the next line
            // overwrites that variable with the side spacing; swapping the two lines would apply
            // the side spacing as the top margin.
            tagTopSpacing = tagTopSpacingDimenCastInt;
            tagTopSpacingDimenCastInt = tagLeftRightSpacingDimenCastInt;
        } else {
            tagTopSpacing = 0;
            tagItemIntOZeroUtilsV4Tag = 0;
        }
        if (modelDirtyFlags != 0L) {
            // tagTopSpacingDimenCastInt now holds the side spacing
            ViewModelBindings.setMarginRight(this.tag, tagTopSpacingDimenCastInt);
            RestaurantSnippetViewModel.setTopMargin(this.tag, tagTopSpacing);
            TextViewBindingAdapter.setText(this.tag, tagItemName);
            this.tag.setTagColor(tagItemIntOZeroUtilsV4Tag);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
            return onChangeModel((RestaurantItemVM) observable, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed field as dirty.
    private boolean onChangeModel(RestaurantItemVM Model, int fieldId) {
        // Only field id 0 is tracked. Any other id returns false and leaves the tag unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ignores variableId: any id casts the value to RestaurantItemVM and registers it as local
        // field 0, and the method always returns true. A value of another type throws
        // ClassCastException.
        RestaurantItemVM Model = (RestaurantItemVM) variable;
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding with property id 88 before the rebind is scheduled.
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }
}
