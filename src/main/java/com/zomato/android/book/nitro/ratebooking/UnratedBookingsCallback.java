/*
 * Retrofit callback for the unrated-booking fetch. A successful response with booking details
 * stores them and their restaurant in the repository, clears the view model's busy and pending
 * flags and builds the content; any other response is routed to onFailure with a new Throwable.
 * handleError clears hasPendingChanges and sets isBusy on the view model.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.models.UnratedBookingDetails;
import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class UnratedBookingsCallback extends APICallback<UnratedBookingsResponse> {
    public final RateBookingRepository repository;

    public UnratedBookingsCallback(RateBookingRepository rateBookingRepository) {
        this.repository = rateBookingRepository;
    }

    @Override
    public final void handleSuccess(Call<UnratedBookingsResponse> call, Response<UnratedBookingsResponse> response) {
        // Requires an HTTP success status, a body and non-null booking details; missing any of
        // them falls through to onFailure.
        if (response.isSuccessful()) {
            UnratedBookingsResponse unratedBookingsResponse = response.body();
            if (unratedBookingsResponse != null && unratedBookingsResponse.getBookingDetails() != null) {
                RateBookingRepository rateBookingRepository = this.repository;
                rateBookingRepository.bookingDetails = response.body().getBookingDetails();
                UnratedBookingDetails unratedBookingDetails = rateBookingRepository.bookingDetails;
                if (unratedBookingDetails != null) {
                    rateBookingRepository.restaurant = unratedBookingDetails.getRestaurant();
                }
                // Without a repository callback the details are stored but no content is built.
                RateBookingRepository.RepositoryCallback repositoryCallback = rateBookingRepository.callback;
                if (repositoryCallback != null) {
                    RateBookingViewModel rateBookingViewModel = ((RateBookingViewModelCallback) repositoryCallback).viewModel;
                    // Each flag change is followed by notifyPropertyChanged so bound views
                    // refresh.
                    rateBookingViewModel.isBusy = false;
                    rateBookingViewModel.notifyPropertyChanged(366);
                    rateBookingViewModel.hasPendingChanges = false;
                    rateBookingViewModel.notifyPropertyChanged(129);
                    RateBookingViewModel.buildContent(rateBookingViewModel);
                    return;
                }
                return;
            }
        }
        onFailure(call, new Throwable());
    }

    @Override
    public final void handleError(Call<UnratedBookingsResponse> call, Throwable throwable) {
        // Nothing happens when the repository has no callback.
        RateBookingRepository.RepositoryCallback repositoryCallback = this.repository.callback;
        if (repositoryCallback != null) {
            RateBookingViewModel rateBookingViewModel = ((RateBookingViewModelCallback) repositoryCallback).viewModel;
            // Here isBusy ends true, the opposite of the success path.
            rateBookingViewModel.hasPendingChanges = false;
            rateBookingViewModel.notifyPropertyChanged(129);
            rateBookingViewModel.isBusy = true;
            rateBookingViewModel.notifyPropertyChanged(366);
        }
    }
}
