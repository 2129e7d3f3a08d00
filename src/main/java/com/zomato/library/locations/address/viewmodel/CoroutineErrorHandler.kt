/*
 * A coroutine exception handler that sends uncaught coroutine failures to the crash reporter. It
 * registers under the exception-handler key, so a coroutine context can carry it.
 */
package com.zomato.library.locations.address.viewmodel

import com.zomato.commons.logging.CrashlyticsHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val model:AddressFormViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is not reported because it ends a coroutine normally rather than failing
        // it.
        if (exception !is CancellationException) CrashlyticsHelper.recordException(exception)
    }
}
