package com.zomato.android.book.nitro.summary.viewmodel;

import android.view.View;

import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

/**
 * Click handler for the page header built in onDataLoaded.
 */
public final class ViewRestaurantClickListener implements View.OnClickListener {
    public final BookingSummaryViewModel viewModel;

    public ViewRestaurantClickListener(BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // The listener is null after onDestroy, so taps after that do nothing.
        if (viewModel.listener != null) {
            BookingSummaryRepository repository = viewModel.repository;
            repository.restaurant.getId();
            new StrippedRestaurantCompact(repository.restaurant);
            throw null;
        }
    }
}
