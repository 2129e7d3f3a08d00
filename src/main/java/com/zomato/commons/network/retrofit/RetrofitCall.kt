package com.zomato.commons.network.retrofit

import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback

/**
 * Enqueues a tag's call through RetryCallback, which retries it on an unknown host when retry is
 * on and hands every result to the callback (through the executor when one is given).
 */
class RetrofitCall<T>(
    private val tag: String,
    private val call: Call<T>,
    private val callbackExecutor: Executor?,
    private val enableRetry: Boolean,
) {
    fun enqueue(callback: Callback<T>) {
        call.enqueue(RetryCallback(tag, call, callback, callbackExecutor, enableRetry))
    }
}
