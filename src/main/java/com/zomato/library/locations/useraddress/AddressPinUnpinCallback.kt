/*
 * Receives the result of a pin or unpin request and reports only failures to the
 * AddressPinCallback.
 */
package com.zomato.library.locations.useraddress

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.search.model.AddressPinCallback
import retrofit2.Call
import retrofit2.Response

internal class AddressPinUnpinCallback(pinCallback: AddressPinCallback) :
    APICallback<AddressPinUnpinResponse?>() {
    private val callback: ResponseCallback<AddressPinUnpinResponse>

    init {
        callback = pinCallback
    }

    override fun handleSuccess(
        call: Call<AddressPinUnpinResponse?>?, response: Response<AddressPinUnpinResponse?>?
    ) {
        // Nothing is reported on success; only failures reach the callback
    }

    override fun handleError(call: Call<AddressPinUnpinResponse?>?, throwable: Throwable?) {
        // The incoming throwable is dropped, and the callback always gets a new Throwable carrying
        // the generic try-again string resource. Network errors and server errors therefore look
        // the same to the caller.
        callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }
}
