/*
 * Loads one booking's details over the network and feeds them to a booking summary repository.
 * fetchDetails shows the repository's loading state, enqueues the request and keeps it in call.
 * The async result either stores the details and restaurant in the repository, notifies its data
 * callback, shows content and calls updatePolling, or shows an error. Set callback and orderId
 * before calling fetchDetails. Every use of callback casts it to
 * BookingSummaryRepository.RepositoryHolder, so any other implementation throws ClassCastException
 * once reached.
 */
package com.zomato.android.book.asyncs;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.Restaurant;
import com.zomato.android.book.network.BookingService;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.interfaces.BookingDetailsCallback;

import retrofit2.Call;
import retrofit2.Response;

public class GetBookingDetails {
    /**
     * Null is allowed: the request still runs, but no loading, error or content is reported and
     * the details are dropped.
     */
    public BookingDetailsCallback callback;
    /**
     * The most recent request; each fetchDetails call overwrites it.
     */
    public Call<BookingDetails.ResponseContainer> call = null;
    /**
     * Sent as the order id parameter, and left at its empty default if the caller never sets it.
     */
    public String orderId = "";

    public final void fetchDetails(String endPoint) {
        BookingDetailsCallback detailsCallback = this.callback;
        if (detailsCallback != null) {
            Repository.UiCallback uiCallback = ((BookingSummaryRepository.RepositoryHolder) detailsCallback).repository.uiCallback;
            if (uiCallback != null) {
                uiCallback.showLoading();
            }
        }
        // The user id comes from the "uid" preference and is sent as "0" when absent. orderId is
        // sent exactly as set.
        Call<BookingDetails.ResponseContainer> bookingDetails = MxDiningHelper.createService(BookingService.class).getBookingDetails(endPoint, this.orderId, String.valueOf(BasePreferencesManager.getInt("uid", 0)), NetworkUtils.getDefaultParams());
        this.call = bookingDetails;
        // Results arrive through APICallback's handleSuccess and handleError overrides.
        bookingDetails.enqueue(new APICallback<BookingDetails.ResponseContainer>() {
            @Override
            public final void handleError(Call<BookingDetails.ResponseContainer> failedCall, Throwable th) {
                BookingDetailsCallback errorCallback = GetBookingDetails.this.callback;
                if (errorCallback != null) {
                    Repository.UiCallback uiCallback = ((BookingSummaryRepository.RepositoryHolder) errorCallback).repository.uiCallback;
                    if (uiCallback != null) {
                        // The error is reported with an empty message.
                        uiCallback.showError("");
                    }
                }
            }

            @Override
            public final void handleSuccess(Call<BookingDetails.ResponseContainer> successfulCall, Response<BookingDetails.ResponseContainer> response) {
                BookingDetailsCallback successCallback;
                String mezzoProvider;
                // An unsuccessful response, or one lacking a body or its booking
                // details, goes to onFailure with a new Throwable and never reaches the repository.
                if (response.isSuccessful() && response.body() != null && response.body().getBookingDetails() != null) {
                    // details is non-null here, but its restaurant may be null. In that case the
                    // provider flags are skipped and the repository is updated directly below.
                    BookingDetails details = response.body().getBookingDetails();
                    Restaurant restaurant = details.getRestaurant();
                    if (restaurant != null) {
                        // A null provider skips flag setting and updates the repository at once
                        // with the restaurant unchanged. This path runs the same steps as the one
                        // further down.
                        if (restaurant.getMezzoProvider() == null) {
                            BookingDetailsCallback noProviderCallback = GetBookingDetails.this.callback;
                            if (noProviderCallback != null) {
                                BookingSummaryRepository bookingSummaryRepository = ((BookingSummaryRepository.RepositoryHolder) noProviderCallback).repository;
                                bookingSummaryRepository.bookingDetails = details;
                                bookingSummaryRepository.restaurant = details.getRestaurant();
                                if (bookingSummaryRepository.getCallback() != null) {
                                    bookingSummaryRepository.getCallback().onDataLoaded();
                                }
                                Repository.UiCallback uiCallback = bookingSummaryRepository.uiCallback;
                                if (uiCallback != null) {
                                    uiCallback.showContent();
                                }
                                bookingSummaryRepository.updatePolling();
                                return;
                            }
                            return;
                        }
                        mezzoProvider = restaurant.getMezzoProvider();
                        mezzoProvider.getClass();
                        // The first recognised string sets only zomatoBookRes and the second only
                        // dimmiRes, each leaving the other flag as it came in the response. Any
                        // other provider clears both flags.
                        if (!mezzoProvider.equals("ZOMATO_BOOK")) {
                            if (!mezzoProvider.equals("DIMMI")) {
                                restaurant.setZomatoBookRes(false);
                                restaurant.setDimmiRes(false);
                            } else {
                                restaurant.setDimmiRes(true);
                            }
                        } else {
                            restaurant.setZomatoBookRes(true);
                        }
                        // The changed restaurant is written back before the repository reads
                        // details.getRestaurant().
                        details.setRestaurant(restaurant);
                    }
                    successCallback = GetBookingDetails.this.callback;
                    if (successCallback != null) {
                        BookingSummaryRepository bookingSummaryRepository = ((BookingSummaryRepository.RepositoryHolder) successCallback).repository;
                        // The repository fields are set before onDataLoaded, so its data callback
                        // sees the new booking. updatePolling runs last, after the UI shows
                        // content.
                        bookingSummaryRepository.bookingDetails = details;
                        bookingSummaryRepository.restaurant = details.getRestaurant();
                        if (bookingSummaryRepository.getCallback() != null) {
                            bookingSummaryRepository.getCallback().onDataLoaded();
                        }
                        Repository.UiCallback uiCallback = bookingSummaryRepository.uiCallback;
                        if (uiCallback != null) {
                            uiCallback.showContent();
                        }
                        bookingSummaryRepository.updatePolling();
                        return;
                    }
                    return;
                }
                onFailure(successfulCall, new Throwable());
            }
        });
    }
}
