/*
 * Adapts the save-location response to LocationResultListener, accepting only a "success" status
 * with a location and reporting everything else as a failure.
 */
package com.zomato.library.locations.address.v2.network

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.address.v2.models.SaveLocationResponse
import com.zomato.library.locations.address.v2.repo.LocationResultListener
import retrofit2.Call
import retrofit2.Response

internal class SaveLocationCallback(private val listener: LocationResultListener)
      : APICallback<SaveLocationResponse>() {

    override fun handleSuccess(
        call: Call<SaveLocationResponse>,
        response: Response<SaveLocationResponse>
    ) {
        val res = response.body()
        // Kotlin may not smart-cast res.location after this check, so the !! asserts what the
        // condition just tested.
        if (res?.status == "success" && res.location != null) {
            listener.onSuccess(res.location!!)
        } else {
            handleError(call, Throwable("Invalid API response"))
        }
    }

    override fun handleError(call: Call<SaveLocationResponse>, e: Throwable) {
        // Failures of a cancelled call, including one routed here from an invalid response, are
        // dropped, so the listener hears nothing for that call.
        if (!call.isCanceled) {
            listener.onFailure(e)
        }
    }
}
