package com.zomato.commons.network

/**
 * Told once how a request ended: with its response, or with the failure.
 */
interface Callback<T> {
    fun onSuccess(response: T)

    fun onFailure(t: Throwable?)
}
