/*
 * Fills a FlexboxLayout with one tag view per tag of a FlexboxTagsViewModel. On each relevant
 * pass, executeBindings wraps every tag entry in a new RestaurantItemVM and hands the list, with
 * layout_tag_event_listing, to ViewModelBindings.bindViewModels. Two dirty bits, set by
 * invalidateAll and by field-0 changes on the view model, gate that work.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.library.mediakit.databinding.SeparatorSnippetBinding;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TagListItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.FlexboxTagsViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantItemVM;
import com.zomato.ui.lib.utils.ViewModelBindings;

import java.util.ArrayList;

public final class FlexboxTagsBinding extends SeparatorSnippetBinding {

    /**
     * Bit 0x1 marks a fieldId 0 change on the view model and 0x2 a full invalidation; the
     * constructor's invalidateAll turns the starting -1 into 2.
     */
    public long mDirtyFlags = -1L;

    public FlexboxTagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree has one mapped slot and no includes or ids, so slot 0 is the FlexboxLayout
        // passed to the parent constructor.
        super(bindingComponent, root, 1, (FlexboxLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        ((FlexboxLayout) this.root).setTag(null);
        View mRoot = root;
        mRoot.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read from the inherited data field; a null value makes the list passed on below null as
        // well.
        FlexboxTagsViewModel viewModel = (FlexboxTagsViewModel) data;
        ArrayList viewModelTagListTagsTagList = null;

        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {

                // A fresh list of item view models is built on every qualifying pass, so earlier
                // item objects are not reused.
                ArrayList<RestaurantItemVM> viewModels = new ArrayList<>();
                // A null tagList or null tags gives an empty list instead of null; for example,
                // three tags give three RestaurantItemVM entries in tag order.
                if (viewModel.tagList != null && viewModel.tagList.tags != null)
                    for (TagListItemData.TagData2 tagData : viewModel.tagList.tags) {
                        RestaurantItemVM itemVM = new RestaurantItemVM(tagData);
                        viewModels.add(itemVM);
                    }

                viewModelTagListTagsTagList = viewModels;
            }
        }


        if ((dirtyFlags & 3) != 0) {
            // Runs under the same mask 3 as the list building, so the layout is refreshed exactly
            // when a new list was computed.
            ViewModelBindings.bindViewModels((FlexboxLayout) this.root, viewModelTagListTagsTagList, R.layout.layout_tag_event_listing);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 2, which passes mask 3 and forces the tag list to be
            // rebuilt.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FlexboxTagsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FlexboxTagsViewModel viewModel, int fieldId) {
        // Only fieldId 0 sets a bit and returns true to schedule a rebind; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted here; the view model has to be in data already.
        return false;
    }
}
