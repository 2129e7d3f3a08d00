/*
 * Both outcomes of a call are discarded: neither handler does anything with the call, response or
 * throwable.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class NoOpApiCallback : APICallback<Any>() {
    override fun handleError(call: Call<Any>?, th: Throwable?) {
    }

    override fun handleSuccess(call: Call<Any>?, response: Response<Any>?) {
    }
}
