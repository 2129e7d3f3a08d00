/*
 * Holds one booking's order id, restaurant and details for the summary screen, fetches those
 * details and polls their status. fetchBookingDetails asks GetBookingDetails for the booking from
 * the provider chosen by bookingSource. updatePolling schedules one status request per call on a
 * shared Timer. Each answer, through BookingHistoryCallback, writes into bookingDetails and calls
 * updatePolling again, so polling runs as a chain of single delays until continuePolling is no
 * longer 1. parseModifiedFlag turns the details' modified flag into a number.
 */
package com.zomato.android.book.nitro.summary.repository;

import android.os.Bundle;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.book.asyncs.GetBookingDetails;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.Restaurant;
import com.zomato.android.book.network.BookingService;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.interfaces.BookingDetailsCallback;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.Timer;
import java.util.TimerTask;

public final class BookingSummaryRepository extends Repository<Repository.Listener> {
    /**
     * Used both for the details request and for every status poll.
     */
    public String orderId;
    public Restaurant restaurant;
    public BookingDetails bookingDetails;
    public GetBookingDetails detailsRequest;
    /**
     * Starts empty, which makes fetchBookingDetails send no request until it is set to MEDIO or
     * MEZZO.
     */
    public String bookingSource = "";
    /**
     * Created on the first poll and reused for later ones; cancelled and reset to null when
     * polling stops, so a later poll builds a new Timer.
     */
    public Timer pollingTimer = null;
    public TimerTask pollingTask = null;

    /**
     * bundle and listener are fields inherited from Repository; BookingHistoryCallback checks the
     * listener for null before notifying it.
     */
    public BookingSummaryRepository(final Bundle bundle, final Repository.Listener listener) {
        this.bundle = bundle;
        this.listener = listener;
    }

    /**
     * Requires bookingDetails to be non-null. With continuePolling at 1 it schedules exactly one
     * request; with any other value it tears the timer down.
     */
    public final void updatePolling() {
        if (bookingDetails.getContinuePolling() == 1) {
            pollingTask = new TimerTask() {
                @Override
                public void run() {
                    String source = "";
                    // The booking source picks the service path; a value other than MEZZO or MEDIO
                    // leaves source empty, and a null source makes the String switch throw
                    // NullPointerException on the timer thread.
                    switch (bookingDetails.getBookingSource()) {
                        case "MEZZO":
                            source = "zmezzo";
                            break;

                        case "MEDIO":
                            source = "medio";
                            break;
                    }
                    // The answer goes to a new BookingHistoryCallback, which calls updatePolling
                    // again to keep the chain going.
                    MxDiningHelper.createService(BookingService.class)
                            .getBookingStatus(source, orderId, NetworkUtils.getDefaultParams())
                            .enqueue(new BookingHistoryCallback(BookingSummaryRepository.this));
                }
            };

            if (pollingTimer == null)
                pollingTimer = new Timer();

            // The frequency is in seconds and the task runs once: a pollingFrequency of 5 gives 5
            // * 1000L = 5000 ms, and the long literal keeps the product from overflowing int.
            pollingTimer.schedule(pollingTask, (bookingDetails.getPollingFrequency() * 1000L));
        } else {
            if (pollingTimer != null) {
                // cancel discards any poll still waiting, and purge then drops cancelled tasks
                // from the timer's queue.
                pollingTimer.cancel();
                pollingTimer.purge();
                pollingTimer = null;
            }

            if (pollingTask != null) {
                pollingTask = null;
            }
        }
    }

    /**
     * Returns -1 when the flag is null or not a whole number: "2" gives 2, while "yes" records a
     * NumberFormatException and gives -1.
     */
    public final int parseModifiedFlag() {
        String modifiedFlag = bookingDetails.getModifiedFlag();
        int modifiedFlagVal;

        try {
            modifiedFlagVal = Integer.parseInt(modifiedFlag);
        } catch (NumberFormatException e) {
            CrashlyticsHelper.recordException(e);
            modifiedFlagVal = -1;
        }

        return modifiedFlagVal;
    }

    /**
     * The source is compared ignoring case, so "medio" and "Medio" both fetch from medio; any
     * other value leaves detailsRequest created but never sent.
     */
    public final void fetchBookingDetails() {
        detailsRequest = new GetBookingDetails();
        detailsRequest.orderId = orderId;
        // RepositoryHolder passes this repository along as the request's callback.
        detailsRequest.callback = new RepositoryHolder(this);
        if (bookingSource.equalsIgnoreCase("MEDIO")) {
            detailsRequest.fetchDetails("medio");
        } else if (bookingSource.equalsIgnoreCase("MEZZO")) {
            detailsRequest.fetchDetails("zmezzo");
        }
    }

    /**
     * Hands a details request the repository that its answer fills.
     */
    public static final class RepositoryHolder implements BookingDetailsCallback {
        public final BookingSummaryRepository repository;

        public RepositoryHolder(BookingSummaryRepository repository) {
            this.repository = repository;
        }
    }
}
