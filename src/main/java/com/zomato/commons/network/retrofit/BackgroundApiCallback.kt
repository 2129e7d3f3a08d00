package com.zomato.commons.network.retrofit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

/**
 * API callback that passes the response to [method] on a background coroutine.
 */
abstract class BackgroundApiCallback<T>(private val method: (Response<T>) -> Boolean) : APICallback<T>() {
    override fun handleSuccess(call: Call<T>, response: Response<T>) {
        // launch returns at once and the Boolean result of method is discarded.
        GlobalScope.launch { method(response) }
    }
}
