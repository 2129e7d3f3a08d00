/*
 * A coroutine exception handler that sends every exception it receives to CrashlyticsHelper and
 * does nothing else; the caller passes in the context key it registers under.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.logging.CrashlyticsHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ResPageV2ExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashlyticsHelper.recordException(exception)
    }
}
