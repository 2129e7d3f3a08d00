/*
 * Turns Retrofit results for a geodata lookup into calls on a GeodataCallback. A body whose status
 * is "success" goes to onSuccess. Transport errors, missing bodies and any other status all become
 * one generic "try again" failure.
 */
package com.zomato.library.locations.search.api

import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.search.model.LocationSearchModelImpl.GeodataCallback
import retrofit2.Call
import retrofit2.Response

class LocationGeodataCallback(callback: GeodataCallback) :
    APICallback<LocationFromLatLngResponse>() {

    @JvmField
    val callback: ResponseCallback<LocationFromLatLngResponse> = callback

    override fun handleError(
        call: Call<LocationFromLatLngResponse>,
        e: Throwable
    ) {
        // A cancelled call reports nothing. The thrown error is replaced by the localized message,
        // so the cause never reaches the callback.
        if (!call.isCanceled) {
            callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }

    override fun handleSuccess(
        call: Call<LocationFromLatLngResponse>,
        response: Response<LocationFromLatLngResponse>
    ) {
        val locationResponse: LocationFromLatLngResponse? = response.body()
        if (locationResponse != null && locationResponse.status == "success") {
            callback.onSuccess(locationResponse)
        } else {
            // Non-success bodies are routed through handleError, so they are also dropped when the
            // call was cancelled and carry the same generic message.
            handleError(
                call,
                Throwable(ResourceUtils.getString(R.string.error_try_again))
            )
        }
    }
}
