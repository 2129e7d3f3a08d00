package com.zomato.commons.network

/** Told once how a lookup ended: with its result, or with what failed. */
interface UnderlineSpan<T> {
    fun onSuccess(response: T)

    fun onFailure(e: Throwable)
}
