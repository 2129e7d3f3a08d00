package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(
    key
), CoroutineExceptionHandler {
    /**
     * Receives uncaught exceptions from coroutines whose context includes this element, and passes
     * each one on with the request path.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Path of the failed request, prefixed by the (empty) base path when one is set
        val path = if ("" != "") arrayOf("", "user/pubsubconfig").joinToString("/") else "user/pubsubconfig"
        ChatApiTracking.trackException(path, exception)
    }
}
