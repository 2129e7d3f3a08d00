/*
 * Passes a Retrofit Response result on to a SearchCallback: a body goes to onSuccess, while a
 * network error or a missing body goes to onFailure.
 */
package com.zomato.library.locations.search.popular

import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.models.Response
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.search.ConsumerLocationSearchRepo
import retrofit2.Call

class PopularLocationsCallback(
    callback: ConsumerLocationSearchRepo.SearchCallback
) : APICallback<Response>() {
    private val callback: ResponseCallback<Response> = callback

    override fun handleError(call: Call<Response>, t: Throwable?) {
        callback.onFailure(t)
    }

    override fun handleSuccess(call: Call<Response>, response: retrofit2.Response<Response>) {
        // A reply without a body is routed through handleError with an "Invalid API response"
        // Throwable, so the caller sees a single failure path.
        response.body()?.let {
            callback.onSuccess(it)
        } ?: handleError(call, Throwable("Invalid API response"))
    }
}
