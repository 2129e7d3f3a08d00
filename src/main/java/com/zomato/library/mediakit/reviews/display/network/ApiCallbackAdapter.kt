/*
 * Adapts the network layer's APICallback to a MediaKitCallback, so service calls can report to the
 * review callbacks in this package.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.mediakit.MediaKitCallback
import retrofit2.Call
import retrofit2.Response

class ApiCallbackAdapter<T>(callback: MediaKitCallback<in T>?) : APICallback<T>() {

    private val callback: MediaKitCallback<T>? = callback as MediaKitCallback<T>?

    override fun handleError(call: Call<T>?, error: Throwable?) {
        callback?.onFailure(error)
    }

    // Passes the body on only for a usable, successful response; otherwise reports null data.
    override fun handleSuccess(call: Call<T>?, response: Response<T>?) {
        val body = response?.body()
        // A cancelled call or a non-2xx response still goes to onSuccess, but with null, so
        // receivers must treat null as failure; a successful call with an empty body also yields
        // null.
        val shouldNotifySuccess = (call != null && !call.isCanceled)
                && (response != null && response.isSuccessful)

        if (shouldNotifySuccess) {
            callback?.onSuccess(body)
        } else {
            callback?.onSuccess(null)
        }
    }

}
