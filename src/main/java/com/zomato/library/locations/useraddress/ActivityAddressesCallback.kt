/*
 * Adapts a Retrofit address-list response for a UserAddressesListener. handleSuccess unwraps the
 * Container and passes its inner response to onSuccess. A missing body or missing inner response
 * becomes a Throwable routed through handleError, so the listener's onFailure is the only failure
 * path.
 */
package com.zomato.library.locations.useraddress

import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.address.ui.UserAddressesActivity.UserAddressesListener
import retrofit2.Call
import retrofit2.Response

internal class ActivityAddressesCallback(
    userAddressesListener: UserAddressesListener
) : APICallback<UserAddressesResponse.Container?>() {
    private val callback: ResponseCallback<UserAddressesResponse>

    init {
        // The listener is held through its ResponseCallback<UserAddressesResponse> supertype, so
        // only onSuccess and onFailure are called on it.
        callback = userAddressesListener
    }

    override fun handleSuccess(
        call: Call<UserAddressesResponse.Container?>,
        response: Response<UserAddressesResponse.Container?>
    ) {
        val body = response.body()
        if (body != null && body.response != null) {
            callback.onSuccess(body.response!!)
        } else {
            handleError(call, Throwable("Invalid API response"))
        }
    }

    override fun handleError(call: Call<UserAddressesResponse.Container?>, throwable: Throwable?) {
        callback.onFailure(throwable)
    }
}
