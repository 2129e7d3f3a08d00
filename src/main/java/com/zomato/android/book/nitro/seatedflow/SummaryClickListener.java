/*
 * Opens NitroBookingSummaryActivity for the current booking, passing the order id and the booking
 * source as string extras.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public final class SummaryClickListener implements View.OnClickListener {

    public final SeatedFlowViewModel viewModel;

    public SummaryClickListener(final SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final View view) {
        String orderId;
        String bookingSource;
        SeatedFlowViewModel.SeatedFlowNavigator navigator = viewModel.navigator;
        // Without a navigator the click does nothing.
        if(navigator != null) {
            final Integer repositoryOrderId = viewModel.repository.orderId;
            // A null order id is sent as an empty string rather than as "null".
            if (repositoryOrderId != null) {
                orderId = String.valueOf(repositoryOrderId);
            } else {
                orderId = "";
            }
            final RestaurantCompact restaurant = viewModel.repository.restaurant;
            if (restaurant != null) {
                // The source is uppercase "MEDIO" or "MEZZO", unlike the lowercase sources that
                // submitFeedback sends; with no restaurant loaded it is empty.
                bookingSource = restaurant.isMedioSupport() ? "MEDIO" : "MEZZO";
            } else {
                bookingSource = "";
            }
            // Assumes the navigator is a SeatedFlowActivity.Navigator; its activity then serves as
            // the Context for the intent.
            SeatedFlowActivity.Navigator activityNav = (SeatedFlowActivity.Navigator)navigator;
            Context context = activityNav.activity;
            Intent myIntent =  new Intent(context, NitroBookingSummaryActivity.class);
            myIntent.putExtra("order_id", orderId);
            myIntent.putExtra("booking_source", bookingSource);
            context.startActivity(myIntent);
        }
    }
}
