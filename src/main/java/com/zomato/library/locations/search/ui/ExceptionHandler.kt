/*
 * Coroutine context element that reports uncaught coroutine failures through CrashlyticsHelper.
 * Cancellation is skipped, since coroutines end by throwing CancellationException, which on the
 * JVM is this java.util.concurrent class.
 */
package com.zomato.library.locations.search.ui

import com.zomato.commons.logging.CrashlyticsHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            CrashlyticsHelper.recordException(exception)
        }
    }
}
