/*
 * Opens booking chat support from the summary toolbar. Each tap logs a tapped_chat event with the
 * booking's order id, restaurant id and provider name, using empty strings for whatever the
 * repository lacks, and then opens a fixed chat deep link.
 */
package com.zomato.android.book.nitro.summary.view;

import android.view.View;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.utils.Utils;

public final class ChatClickListener implements android.view.View.OnClickListener {
    public final NitroBookingSummaryActivity activity;

    public ChatClickListener(final NitroBookingSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        String chatUrl = "zomato://zchat?service_type=tr";

        RestaurantCompact restaurantCompact = null;
        BookingDetails bookingDetails = null;
        // The repository may be null; then the event carries empty values, but the chat still
        // opens.
        BookingSummaryRepository repository = activity.viewModel.repository;
        if (repository != null) {
            restaurantCompact = repository.restaurant;
            bookingDetails = repository.bookingDetails;
        }

        JumboTables.JumboEventBuilder eventBuilder = new JumboTables.JumboEventBuilder();
        eventBuilder.tableName = "tableRes";
        eventBuilder.eventName = "tapped_chat";
        eventBuilder.firstValue = bookingDetails != null ? bookingDetails.getOrderId() : "";
        eventBuilder.secondValue = restaurantCompact != null ? String.valueOf(restaurantCompact.getId()) : "";
        eventBuilder.thirdValue = bookingDetails != null ? bookingDetails.getBookingProviderName() : "";
        eventBuilder.fourthValue = "booking_detail_page";
        eventBuilder.fifthValue = "modifyBooking";
        Jumbo.sendEvent(eventBuilder.build());

        // The deep link opens on every tap, after the event is sent, whether or not booking data
        // was available.
        Utils.openDeeplink(activity, chatUrl);
    }
}
