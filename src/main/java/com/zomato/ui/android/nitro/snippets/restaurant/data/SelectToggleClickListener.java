/*
 * Click listener for the wishlist toggle: each tap flips the view model's selected flag, notifies
 * its property, plays a press animation on the tapped view, then reports the new state. For
 * example, false becomes true and WishlistClick(true) is called, so wishlistClickListener must be
 * set before a tap.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

import com.zomato.ui.android.animations.GlowingChoicesAnimator;

public final class SelectToggleClickListener implements View.OnClickListener {
    public final RestaurantSnippetViewModel viewModel;

    public SelectToggleClickListener(RestaurantSnippetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        viewModel.selected = !viewModel.selected;
        viewModel.notifyPropertyChanged(313);
        GlowingChoicesAnimator.getInstance().playPressAnimation(v);
        viewModel.wishlistClickListener.WishlistClick(viewModel.selected);
    }
}
