/*
 * Retrofit callback for the rating submission: on success it hides the soft keyboard and finishes
 * the rating activity; errors are ignored, leaving the screen open.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.app.Activity;

import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class RateSubmitCallback extends APICallback<BookingBaseResponse> {
    public final RateBookingRepository repository;

    public RateSubmitCallback(RateBookingRepository rateBookingRepository) {
        this.repository = rateBookingRepository;
    }

    @Override
    public final void handleSuccess(Call<BookingBaseResponse> call, Response<BookingBaseResponse> response) {
        // Nothing happens when the repository has no callback or the callback has no navigator.
        RateBookingRepository.RepositoryCallback repositoryCallback = this.repository.callback;
        if (repositoryCallback != null) {
            // The navigator must be a RateBookingActivity, since it is cast to one before
            // finishing.
            RateBookingViewModel.RateBookingNavigator rateBookingNavigator = ((RateBookingViewModelCallback) repositoryCallback).activity;
            if (rateBookingNavigator != null) {
                Activity activity = (RateBookingActivity) rateBookingNavigator;
                KeyboardHelper.hideKeyboardIfOpen(activity);
                activity.finish();
            }
        }
    }

    @Override
    public final void handleError(Call<BookingBaseResponse> call, Throwable throwable) {
    }
}
