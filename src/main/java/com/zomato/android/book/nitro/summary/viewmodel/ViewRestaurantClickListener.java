/*
 * Opens the restaurant page for the booked restaurant when the page header is tapped. It puts the
 * restaurant id and a stripped copy of the restaurant into a bundle, and asks the restaurant kit's
 * communicator for the intent to start.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

/**
 * Click handler for the page header built in onDataLoaded: it opens the booked restaurant's page.
 */
public final class ViewRestaurantClickListener implements View.OnClickListener {
    public final BookingSummaryViewModel viewModel;

    public ViewRestaurantClickListener(BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // The listener is null after onDestroy, so the tap is ignored then.
        if (viewModel.listener != null) {
            BookingSummaryRepository repository = viewModel.repository;
            int resId = repository.restaurant.getId();
            Bundle args = new Bundle();
            // The id goes both into the bundle under "res_id" and as a separate argument to the
            // intent factory.
            args.putInt("res_id", resId);
            args.putSerializable("restaurant", new StrippedRestaurantCompact(repository.restaurant));
            NitroBookingSummaryActivity activity = ((NitroBookingSummaryActivity.BookingSummaryActivityListener) viewModel.listener).activity;
            // The intent is built by the restaurant kit's communicator from these arguments and
            // started from the summary activity.
            activity.startActivity(RestaurantKitInitialiser.getCommunicator().getRestaurantIntent(activity, args, resId));
        }
    }
}
