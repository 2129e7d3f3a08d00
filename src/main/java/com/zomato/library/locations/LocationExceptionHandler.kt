/*
 * Sends every exception that reaches this coroutine handler to Crashlytics. The context key is
 * supplied by the caller and becomes this element's key.
 */
package com.zomato.library.locations

import com.zomato.commons.logging.CrashlyticsHelper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class LocationExceptionHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashlyticsHelper.recordException(exception)
    }
}
