/*
 * Click listener that passes each click to the view model's photosClickListener, reading it at
 * click time so a later replacement redirects clicks; that field must be non-null when a click
 * arrives.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {

    public final RestaurantSnippetViewModel viewModel;

    public ForwardingClickListener(RestaurantSnippetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {

        viewModel.photosClickListener.onClick(v);
    }
}
