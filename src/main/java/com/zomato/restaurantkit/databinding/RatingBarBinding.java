package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantRatingViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

/**
 * The views of the page's own rating row (item_res_rating): the star bar, the rating-text button
 * and the write/edit review button. Subclasses bind a RestaurantRatingViewModel to them.
 */
public abstract class RatingBarBinding extends ViewDataBinding {
    public final ZStarRatingBar ratingBar;
    public final ZButton reviewButton;
    public final ZButton writeReviewButton;
    public RestaurantRatingViewModel viewModel;

    public RatingBarBinding(Object bindingComponent, View root, ZStarRatingBar ratingBar,
                            ZButton reviewButton, ZButton writeReviewButton) {
        super(bindingComponent, root, 1);
        this.ratingBar = ratingBar;
        this.reviewButton = reviewButton;
        this.writeReviewButton = writeReviewButton;
    }

    public abstract void setViewModel(RestaurantRatingViewModel viewModel);

    /** The binding of an inflated item_res_rating. */
    public static RatingBarBinding bind(View view) {
        return new ReviewRatingBinding(null, view);
    }
}
