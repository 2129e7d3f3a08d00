package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewItemVM;

/**
 * Base of the bindings that show a review's text under a header of their own: the text snippet
 * and the review's view model (its one observed field).
 */
public abstract class ReviewTextBinding extends ViewDataBinding {
    public final ReviewTextSnippetForList reviewTextSnippet;
    public ReviewItemVM viewModel;

    public ReviewTextBinding(DataBindingComponent bindingComponent, View view, ReviewTextSnippetForList reviewTextSnippet) {
        super(bindingComponent, view, 1);
        this.reviewTextSnippet = reviewTextSnippet;
    }

    public abstract void setViewModel(ReviewItemVM viewModel);
}
