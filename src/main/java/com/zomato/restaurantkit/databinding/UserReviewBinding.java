/*
 * Binds a ReviewItemVM into a user snippet and a review text snippet placed in a LinearLayout.
 * setViewModel observes the model as field 0 and marks bit 1, and invalidateAll marks bit 2.
 * executeBindings hands the review, the user data and the listeners to the snippets whenever
 * either bit is set. A click on the user snippet reaches onClick through a ClickCallback with
 * source id 1 and is forwarded to the callback returned by the model's listener.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.camera2.internal.h_2;
import androidx.camera.camera2.internal.y2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewItemVM;
import com.zomato.ui.android.mvvm.models.ReviewRvData;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.zdatakit.interfaces.ActionCallback;
import com.zomato.zdatakit.restaurantModals.BaseReview;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.UserCompact;

public final class UserReviewBinding extends ReviewTextBinding implements ClickCallback.ClickListener {
    public final ClickCallback clickListener;
    /**
     * Bit 1 means the model was set or field 0 changed, and bit 2 means a full invalidation; -1
     * dirties both for the first pass.
     */
    public long dirtyFlags = -1L;
    public final NitroUserSnippet userSnippet;

    public UserReviewBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root layout at 0, the user snippet at 1 and the review text snippet at
        // 2, which the parent stores as reviewTextSnippet.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private UserReviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ReviewTextSnippetForList) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.userSnippet = (NitroUserSnippet) bindings[1];
        this.userSnippet.setTag(null);
        this.reviewTextSnippet.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 marks the user snippet click, and onClick does not inspect it.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        Review review;
        h_2 reviewTextClickListener;
        y2 fullPostClickListener;
        UserSnippetData userSnippetData = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Reading and clearing the flags under the lock lets a change that arrives mid-bind
            // set new bits for another pass.
            this.dirtyFlags = 0;
        }
        ReviewItemVM reviewItemVM = this.viewModel;
        // Mask 3 matches after either setViewModel (1) or invalidateAll (2).
        long viewModelFlags = 3 & flags;
        if (viewModelFlags != 0 && reviewItemVM != null) {
            ReviewRvData reviewRvData = reviewItemVM.review;
            // A model without review data binds a null review.
            review = reviewRvData != null ? reviewRvData.getReview() : null;
            userSnippetData = reviewItemVM.userSnippet;
            reviewTextClickListener = reviewItemVM.clickListener;
            fullPostClickListener = reviewItemVM.dataListener;
        } else {
            // With no model, the review and both listeners are null, and userSnippetData stays
            // null from its initializer.
            review = null;
            reviewTextClickListener = null;
            fullPostClickListener = null;
        }
        if ((flags & 2) != 0) {
            // The user snippet click listener is attached only on a full invalidation.
            this.userSnippet.setOnClickListener(this.clickListener);
        }
        if (viewModelFlags != 0) {
            // The model itself serves as the follow button interface and the review image click
            // listener, and it is null here when invalidateAll ran with no model set.
            this.userSnippet.setFollowButtonClickInterface(reviewItemVM);
            this.userSnippet.setUserSnippetData(userSnippetData);
            this.reviewTextSnippet.setOnFullPostClick(fullPostClickListener);
            this.reviewTextSnippet.setReviewTextClickListener(reviewTextClickListener);
            this.reviewTextSnippet.setOnReviewImageClickListeners(reviewItemVM);
            ReviewTextSnippetForList snippet = this.reviewTextSnippet;
            // The translation row is hidden on every bind before the review is set. The check skips
            // a redundant setVisibility call.
            if (snippet.translationView.getVisibility() != View.GONE) {
                snippet.translationView.setVisibility(View.GONE);
            }
            snippet.setReview(review);
            snippet.bindReview(reviewItemVM);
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
            // Assignment replaces pending bits with 2, which passes mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // The generic setter accepts no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ReviewItemVM) obj, fieldId);
    }

    private boolean onChangeViewModel(ReviewItemVM reviewItemVM, int fieldId) {
        // Only field id 0 marks the model dirty; specific property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        ReviewItemVM reviewItemVM = this.viewModel;
        if (reviewItemVM != null) {
            ReviewRvData reviewRvData = reviewItemVM.review;
            if (reviewRvData != null) {
                BaseReview review = reviewRvData.getReview();
                if (review != null) {
                    UserCompact user = review.getUser();
                    if (user != null) {
                        user.getId();
                    }
                }
            }
            // The value of listener.get() is cast to RestaurantPageInteraction, so listener must
            // be non-null whenever a model is set; a null model skips everything, and a null
            // callback skips onAction.
            ActionCallback actionCallback = (RestaurantPageInteraction) reviewItemVM.listener.get();
            if (actionCallback != null) {
                ReviewRvData currentReviewData = reviewItemVM.review;
                if (currentReviewData != null) {
                    BaseReview review = currentReviewData.getReview();
                    if (review != null) {
                        review.getUser();
                    }
                }
                actionCallback.onAction();
            }
        }
    }

    @Override
    public final void setViewModel(ReviewItemVM reviewItemVM) {
        // Registering under local field 0 sends this model's change notifications through onFieldChange.
        // Setting bit 1 forces the data branch of executeBindings.
        updateRegistration(0, reviewItemVM);
        this.viewModel = reviewItemVM;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers are told about property id 469 before the rebind is requested.
        notifyPropertyChanged(469);
        requestRebind();
    }
}
