/*
 * Adapts a Retrofit address response to PredictedAddressListener, sending a missing body or
 * missing data down the same failure path as a network error.
 */
package com.zomato.library.locations.address.v2.network

import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.address.v2.models.PredictedAddressResponse
import com.zomato.library.locations.address.v2.repo.PredictedAddressListener
import retrofit2.Call
import retrofit2.Response

internal class PredictedAddressCallback(private val listener: PredictedAddressListener)
    : APICallback<BaseResponseContainer<PredictedAddressResponse>>() {

    override fun handleSuccess(
        call: Call<BaseResponseContainer<PredictedAddressResponse>>,
        response: Response<BaseResponseContainer<PredictedAddressResponse>>
    ) {
        // A null body and a body with null data both count as invalid, so the listener receives
        // only non-null data on success.
        val data = response.body()?.data
        if(data != null) {
            listener.onSuccess(data)
        } else {
            handleError(call, Throwable("Invalid API response"))
        }
    }

    /**
     * Forwards every error unchanged; cancellation is not checked here.
     */
    override fun handleError(
        call: Call<BaseResponseContainer<PredictedAddressResponse>>,
        e: Throwable
    ) {
        listener.onFailure(e)
    }
}
