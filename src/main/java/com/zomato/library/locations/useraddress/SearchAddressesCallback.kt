/*
 * Delivers the result of the request enqueued by UserAddressRepositoryImpl.fetchUserAddresses to
 * its UserAddressesCallback, whichever of the two address endpoints was called.
 */
package com.zomato.library.locations.useraddress

import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.search.model.UserAddressesCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Unwraps the Container envelope and passes the inner response on; the UserAddressesCallback is
 * held as a plain ResponseCallback.
 */
internal class SearchAddressesCallback(
    userAddressesCallback: UserAddressesCallback
) : APICallback<UserAddressesResponse.Container?>() {
    private val callback: ResponseCallback<UserAddressesResponse>

    init {
        callback = userAddressesCallback
    }

    override fun handleSuccess(
        call: Call<UserAddressesResponse.Container?>,
        response: Response<UserAddressesResponse.Container?>
    ) {
        val body = response.body()
        // A null body, or a body whose response field is null, counts as a failure. A
        // Throwable("Invalid API response") is passed to handleError, so onFailure stays the
        // single failure route.
        if (body != null && body.response != null) {
            // The !! relies on the null check just above; response is a var, so the compiler
            // cannot smart-cast it.
            callback.onSuccess(body.response!!)
        } else {
            handleError(call, Throwable("Invalid API response"))
        }
    }

    override fun handleError(call: Call<UserAddressesResponse.Container?>, throwable: Throwable?) {
        callback.onFailure(throwable)
    }
}
