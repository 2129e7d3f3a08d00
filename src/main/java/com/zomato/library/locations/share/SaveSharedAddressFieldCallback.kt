/*
 * Turns Retrofit results for the address-info request into one onSuccess or onFailure call on
 * SharedAddressFetchCallback. Failures pass on only a display message, never the original error.
 */
package com.zomato.library.locations.share

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SaveSharedAddressFieldCallback(fetchCallback: SharedAddressFetchCallback) :
    APICallback<SaveSharedAddressFieldResponse>() {
    val callback: ResponseCallback<SaveSharedAddressFieldResponse> = fetchCallback

    override fun handleError(call: Call<SaveSharedAddressFieldResponse>?, error: Throwable?) {
        // The network error is dropped; the fetch callback gets the generic retry string, which it
        // shows as a toast.
        callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }

    override fun handleSuccess(
        call: Call<SaveSharedAddressFieldResponse>?,
        response: Response<SaveSharedAddressFieldResponse>?) {
        // A null response or body fails with the generic message. A body that is not a success
        // fails with its own message when it has one.
        val body = response?.body()
        if (body != null) {
            if (body.isSuccess()) {
                callback.onSuccess(body)
            } else {
                callback.onFailure(Throwable(body.message ?: ResourceUtils.getString(R.string.error_try_again)))
            }
        } else {
            callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }
}
