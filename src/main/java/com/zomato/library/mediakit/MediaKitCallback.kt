package com.zomato.library.mediakit

/**
 * The media kit's callback of one network call: the body on success (null when the call gave no
 * usable body), the error on failure.
 */
interface MediaKitCallback<T> {
    fun onSuccess(data: T?)

    fun onFailure(t: Throwable?)
}
