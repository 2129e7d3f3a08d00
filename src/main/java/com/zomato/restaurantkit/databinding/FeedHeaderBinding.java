/*
 * Binds a FeedHeaderViewModel to a single FeedHeaderSnippet. setViewModel and observed property
 * changes set bits in mDirtyFlags, and requestRebind schedules executeBindings. executeBindings
 * takes and clears those bits under the lock, then redoes only the view work they select. Bits
 * 0x1, 0x2 and 0x8 re-read the header data and visibility; bits 0x1, 0x4 and 0x8 call refresh() on
 * the view model and reset the snippet click.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public final class FeedHeaderBinding extends ResRatingBaseBinding {

    /**
     * Starts at -1 so every bit is set and the binding reports pending work until its first
     * executeBindings; every change to it in this class happens inside synchronized(this).
     */
    public long mDirtyFlags = -1;
    // views
    public final FeedHeaderSnippet header;

    public FeedHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The layout maps exactly one bound view, which the private constructor reads as the
        // header snippet.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FeedHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        super(root, bindingComponent);
        header = (FeedHeaderSnippet) viewArray[0];
        header.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
/**
 * @return True if the data has been invalidated.
 */
@Override
public final boolean hasPendingBindings() {
synchronized(this) {
return mDirtyFlags != 0;
}
}
@Override
public final void invalidateAll() {
synchronized(this) {
// 0x8 falls inside both masks 0xb and 0xd, so a full invalidation runs every branch of
// executeBindings.
mDirtyFlags = 0x8L;
}
requestRebind();
}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    public final void setViewModel(FeedHeaderViewModel viewModel) {
        // Registering in slot 0 routes later property changes of this view model to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.vm = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeedHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FeedHeaderViewModel viewModel, int fieldId) {
        // Field 0 marks the whole view model dirty, 125 sets 0x2 and 385 sets 0x4; any other field
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 385) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedHeaderViewModel viewModel = vm;
        int headerVisibility = 0;
        FeedHeaderSnippet.Data headerData = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1|0x4|0x8. For example, a change of field 385 sets 0x4, so refresh()
            // runs here but the header data is not re-read, because 0x4 & 0xb is 0.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.refresh()
                        viewModel.refresh();
                    }
            }
            if (((dirtyFlags & 0xbL) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.getHeaderData()
                        headerData = viewModel.getHeaderData();
                    }


                // read viewModel.getHeaderData() == null
                boolean headerDataIsNull = (headerData) == null;
                if((dirtyFlags & 0xbL) != 0) {
                    if(headerDataIsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read viewModel.getHeaderData() == null ? View.GONE : View.VISIBLE
                headerVisibility = headerDataIsNull ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null view model or null header data the snippet is hidden with GONE and given
            // null data.
            this.header.setVisibility(headerVisibility);
            this.header.setSnippetData(headerData);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.header.setSnippetOnClick(null);
        }
    }
}
