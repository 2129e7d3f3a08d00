/*
 * Applies the same unwrapping as the field callback to the create-address request: Retrofit's
 * success and error paths become one onSuccess or onFailure call on SharedAddressSaveCallback. The
 * network error is replaced by the generic retry string. A missing body also fails with that
 * string. A body whose status is not success fails with its own message if it has one.
 */
package com.zomato.library.locations.share

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SharedAddressSavedCallback(saveCallback: SharedAddressSaveCallback) : APICallback<SharedAddressSavedResponse>() {
    val callback: ResponseCallback<SharedAddressSavedResponse> = saveCallback

    override fun handleError(call: Call<SharedAddressSavedResponse>?, error: Throwable?) {
        callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }

    override fun handleSuccess(
        call: Call<SharedAddressSavedResponse>?,
        response: Response<SharedAddressSavedResponse>?) {
        val body = response?.body()
        if (body != null) {
            if (body.isSuccess) {
                callback.onSuccess(body)
            } else {
                callback.onFailure(Throwable(body.message ?: ResourceUtils.getString(R.string.error_try_again)))
            }
        } else {
            callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }
}
