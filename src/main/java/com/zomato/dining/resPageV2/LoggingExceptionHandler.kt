/*
 * Records each uncaught coroutine exception through CrashlyticsHelper and otherwise swallows it.
 * The key parameter's type admits only CoroutineExceptionHandler.Key, so this element always fills
 * the context's handler slot.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.logging.CrashlyticsHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Log the exception
        CrashlyticsHelper.recordException(exception)
    }
}
