/*
 * Coroutine exception handler that reports every uncaught exception to CrashlyticsHelper and does
 * nothing more. Its key can only be CoroutineExceptionHandler.Key, so coroutines look it up as
 * their handler.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.logging.CrashlyticsHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ResPageExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Log the exception
        CrashlyticsHelper.recordException(exception)
    }
}
