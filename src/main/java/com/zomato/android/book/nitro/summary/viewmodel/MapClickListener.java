/*
 * Handles a tap on the summary's map view, which has an effect only while the screen's listener is
 * attached. It reads the restaurant from this view model's repository but reads the booking
 * details through the activity's own view model, and the two tracking events depend on those
 * details. The map itself is opened with a geo intent searched by the address text.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.content.Intent;
import android.net.Uri;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Handles map taps: opens the restaurant's address on a map, and sends two tracking events when
 * booking details are loaded.
 */
public final class MapClickListener implements MapDataViewModel.MapCallback {
    public final BookingSummaryViewModel viewModel;
    public MapClickListener(BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onMapClicked() {
        // A destroyed screen has a null listener, so a tap then does nothing.
        if (viewModel.listener != null) {
            RestaurantCompact restaurant = viewModel.repository.restaurant;
            // The booking details are taken from the activity's view model repository; when they
            // are missing, only the tracking is skipped and the map still opens.
            BookingSummaryRepository activityRepository = ((NitroBookingSummaryActivity.BookingSummaryActivityListener) viewModel.listener).activity.viewModel.repository;
            BookingDetails bookingDetails = activityRepository != null ? activityRepository.bookingDetails : null;
            if (bookingDetails != null) {
                // A simple event is sent first, then a table event that carries the order id, the
                // restaurant id and the booking provider name.
                Jumbo.trackEvent("opened_map_page", "booking_detail_page", "map_view", String.valueOf(restaurant.getId()), "button_tap");
                JumboTables.JumboEventBuilder eventBuilder = new JumboTables.JumboEventBuilder();
                eventBuilder.tableName = "tableRes";
                eventBuilder.fourthValue = "gotoMap";
                eventBuilder.firstValue = bookingDetails.getOrderId();
                eventBuilder.secondValue = String.valueOf(restaurant.getId());
                eventBuilder.thirdValue = bookingDetails.getBookingProviderName();
                eventBuilder.fifthValue = "book_maps";
                eventBuilder.eventName = "opened_map_page";
                Jumbo.sendEvent(eventBuilder.build());
            }
            // The summary holds no coordinates: the map is searched for the restaurant's address.
            NitroBookingSummaryActivity activity = ((NitroBookingSummaryActivity.BookingSummaryActivityListener) viewModel.listener).activity;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(viewModel.address))));
        }
    }
}
