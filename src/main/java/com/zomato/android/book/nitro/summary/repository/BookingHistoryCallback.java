/*
 * Handles each answer to a booking status poll and keeps polling going. A successful response with
 * at least one booking copies that booking's status, polling and permission fields onto the
 * repository's existing BookingDetails. It then tells the repository's listener and asks the
 * repository to schedule the next poll. An error goes straight back to updatePolling, which polls
 * again after the same delay only while continuePolling is still 1.
 */
package com.zomato.android.book.nitro.summary.repository;

import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.BookingHistoryResponse;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class BookingHistoryCallback extends APICallback<BookingHistoryResponse> {
    public final BookingSummaryRepository repository;

    public BookingHistoryCallback(final BookingSummaryRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void handleError(final Call<BookingHistoryResponse> call, final Throwable throwable) {
        // No fields change on error, so the last known polling settings decide whether another
        // poll follows.
        repository.updatePolling();
    }

    @Override
    public final void handleSuccess(final Call<BookingHistoryResponse> call,
                                    final Response<BookingHistoryResponse> response) {
        BookingHistoryResponse bookingHistoryResponse;

        // A non-2xx response or an empty body is passed to onFailure with a blank Throwable
        // instead of being read.
        if (!(response.isSuccessful() && (bookingHistoryResponse = response.body()) != null)) {
            onFailure(call, new Throwable());
        } else {
            if (bookingHistoryResponse != null) {
                // A missing or empty booking list neither notifies the listener nor calls
                // updatePolling, so no further poll is scheduled from this answer.
                if (!(bookingHistoryResponse.getBookings() == null || bookingHistoryResponse.getBookings().isEmpty())) {
                    // Only the first booking in the list is read; any others are ignored.
                    BookingDetails bookingDetails = bookingHistoryResponse.getBookings().get(0);
                    // Fields are set on the repository's existing object rather than replacing it,
                    // so anything holding that BookingDetails sees the new status;
                    // repository.bookingDetails must already be non-null.
                    repository.bookingDetails.setStatus(bookingDetails.getStatus());
                    repository.bookingDetails.setStatusColor(bookingDetails.getStatusColor());
                    repository.bookingDetails.setStatusDescription(bookingDetails.getStatusDescription());
                    repository.bookingDetails.setContinuePolling(bookingDetails.getContinuePolling());
                    repository.bookingDetails.setPollingFrequency(bookingDetails.getPollingFrequency());
                    repository.bookingDetails.setModifiable(bookingDetails.getModifiable());
                    repository.bookingDetails.setModifiedFlag(bookingDetails.getModifiedFlag());
                    repository.bookingDetails.setPastBookingFlag(bookingDetails.getPastBookingFlag());
                    repository.bookingDetails.setCancellable(bookingDetails.getCancellable());
                    repository.bookingDetails.setMessageFromRestaurant(bookingDetails.getMessageFromRestaurant());
                    if (repository.listener != null)
                        repository.listener.onDataUpdated();

                    // Runs after the copy, so the next poll uses the newly received
                    // continuePolling and pollingFrequency.
                    repository.updatePolling();
                }
            }
        }
    }
}
