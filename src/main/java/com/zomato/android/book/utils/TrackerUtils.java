/*
 * Sends table-reservation analytics events through Jumbo. Each method picks the provider the same
 * way: MEDIO when the booking item supports it, and otherwise its Mezzo provider. It then fills a
 * JumboTables builder with the state, the restaurant id and the kit name, and tracks the event
 * under the given tracker name. The second method also attaches a details string.
 */
package com.zomato.android.book.utils;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.init.BookKitHandler;

public class TrackerUtils {

    public static void trackBooking(BookingItemModelData bookingItemModel, String bookingState, String bookingTrackerName) {
        // This empty value is always replaced by one of the two branches below.
        String bookingProvider = "";
        if (bookingItemModel.isMedioSupport()) {
            bookingProvider = "MEDIO";
        } else {
            bookingProvider = bookingItemModel.getMezzoProvider();
        }

        JumboTables.Builder builder = new JumboTables.Builder();
        builder.eventType = "tableRes";
        builder.state = bookingState;
        builder.resId = String.valueOf(bookingItemModel.getId());
        builder.provider = bookingProvider;
        // The kit name is read from static BookKitHandler state at call time, so it reflects
        // whatever was set before this call.
        builder.kitName = BookKitHandler.kitName;
        Jumbo.track(builder.build(), bookingTrackerName);
    }

    public static void trackBookingWithDetails(BookingItemModelData bookingItemModel, String bookingState, String bookingDetails, String bookingTrackerName) {
        String bookingProvider = "";
        if (bookingItemModel.isMedioSupport()) {
            bookingProvider = "MEDIO";
        } else {
            bookingProvider = bookingItemModel.getMezzoProvider();
        }

        JumboTables.Builder builder = new JumboTables.Builder();
        builder.eventType = "tableRes";
        builder.state = bookingState;
        // Details is the only field this method adds over trackBooking.
        builder.details = bookingDetails;
        builder.resId = String.valueOf(bookingItemModel.getId());
        builder.provider = bookingProvider;
        builder.kitName = BookKitHandler.kitName;
        Jumbo.track(builder.build(), bookingTrackerName);
    }
}
