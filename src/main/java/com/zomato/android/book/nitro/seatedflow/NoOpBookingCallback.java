/*
 * Callback that ignores both outcomes, so the seated mark that submitFeedback sends is
 * fire-and-forget and its result or error never reaches the screen.
 */
package com.zomato.android.book.nitro.seatedflow;

import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class NoOpBookingCallback extends APICallback<BookingBaseResponse> {
    @Override
    public final void handleError(Call<BookingBaseResponse> call, Throwable error) {

    }

    @Override
    public final void handleSuccess(Call<BookingBaseResponse> call, Response<BookingBaseResponse> response) {

    }
}
