/*
 * Binds a ResRatingHistogramViewModel to a rating histogram: a ZRatingView for the user's rating,
 * a title ZTextView showing the reviews count, and a LinearLayout filled with one bar per
 * histogram item. setViewModel registers the view model in slot 0, and each of its property
 * changes sets one dirty bit. executeBindings then rebuilds only the views whose mask contains a
 * set bit. Bit 0x1 (whole view model) and bit 0x20 (invalidateAll) appear in every mask, so either
 * one refreshes everything.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.ArrayList;

public final class ResRatingHistogramBinding extends RatingHistogramBinding {

    // Numbers of Views which have an ID
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
    static {
        // These ids take slots 4 and 5 of the six-slot view array; the constructor uses slots 0 to
        // 3.
        sViewIndexes.put(R.id.emptySpace, 4);
        sViewIndexes.put(R.id.histogramBarBarrier, 5);
    }

    public long mDirtyFlags = -1;

    public ResRatingHistogramBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIndexes));
    }

    private ResRatingHistogramBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        // Slot 1 becomes ratingView, 2 titleView and 3 container; slot 0 is the root
        // ConstraintLayout, which only has its tag cleared.
        super(bindingComponent, root, (ZRatingView) viewArray[1], (ZTextView) viewArray[2], (LinearLayout) viewArray[3]);
        ((ConstraintLayout) viewArray[0]).setTag(null);
        ratingView.setTag(null);
        titleView.setTag(null);
        container.setTag(null);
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
// 0x20 is in all four masks below, so a full invalidation rebinds the rating, title text, title
// visibility and histogram bars.
mDirtyFlags = 0x20;
}
requestRebind();
}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    public final void setViewModel(ResRatingHistogramViewModel Vm) {
        // Slot 0 is the only case onFieldChange handles, so changes of Vm reach onChangeVm.
        updateRegistration(0, Vm);
        // executeBindings reads the field assigned here; notifying 471 lets observers of this
        // binding see the new variable.
        this.viewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ResRatingHistogramViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ResRatingHistogramViewModel Vm, int fieldId) {
        // Field 0 sets 0x1; 278 sets 0x2 (rating), 317 sets 0x4 (title visibility), 316 sets 0x8
        // (title text) and 156 sets 0x10 (histogram items); other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized(this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == 317) {
            synchronized(this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 316) {
            synchronized(this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                mDirtyFlags |= 0x10;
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
            // Because the flags are taken and cleared inside the lock, a change arriving during
            // the view updates sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String reviewsCountText = null;
        int reviewsCountVisibility = 0;
        ResRatingHistogramViewModel Vm = viewModel;
        ArrayList viewModelReviewItemVMList = null;
        UserRating viewModelGetUserRating = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    if (Vm != null) {
                        // read Vm.reviewItemVMList
                        viewModelReviewItemVMList = Vm.histogramItems;
                    }
            }
            // For example, a change of field 278 sets only 0x2. Since 0x2 & 0x23 is non-zero, the
            // rating is re-read and reapplied, while masks 0x25, 0x29 and 0x31 skip the title and
            // bars.
            if (((dirtyFlags & 0x23L) != 0)) {


                    if (Vm != null) {
                        // read Vm.data
                        ResRatingHistogramData histogramData = Vm.data;

                        // A null view model or null data leaves the rating null, and that null is
                        // still passed to setRating.
                        if ((histogramData) != null) {
                            // read Vm.data.getUserRating()
                            viewModelGetUserRating = histogramData.getUserRating();
                        }
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {


                    if (Vm != null) {
                        // read Vm.data
                        ResRatingHistogramData histogramData = Vm.data;

                        String reviewsCount = null;
                        if ((histogramData) != null) {
                            // read Vm.data.getReviewsCount()
                            reviewsCount = histogramData.getReviewsCount();
                        }
                        // Null counts become empty strings, so both null and empty give GONE; with
                        // a null view model the visibility stays 0, which is View.VISIBLE.
                        if (reviewsCount == null) {
                            reviewsCount = "";
                        }

                        // hide the reviews count when there is none
                        reviewsCountVisibility = TextUtils.isEmpty(reviewsCount) ? View.GONE : View.VISIBLE;
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {


                    if (Vm != null) {
                        // read Vm.data
                        ResRatingHistogramData histogramData = Vm.data;

                        if ((histogramData) != null) {
                            // read Vm.data.getReviewsCount()
                            reviewsCountText = histogramData.getReviewsCount();
                        }
                        // The text uses the same getReviewsCount() value as the visibility but is
                        // read under its own bit 0x8, so text and visibility can update
                        // separately.
                        if (reviewsCountText == null) {
                            reviewsCountText = "";
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            this.ratingView.setRating(viewModelGetUserRating);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.titleView.setVisibility(reviewsCountVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, reviewsCountText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each histogram item is bound into container with the item_res_histogram_bar layout.
            ViewModelBindings.setViewModelItems(this.container, viewModelReviewItemVMList, R.layout.item_res_histogram_bar);
        }
    }
}
