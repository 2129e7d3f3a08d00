/*
 * Swallows every exception raised in coroutines whose context carries this handler, so those
 * failures are neither rethrown nor reported.
 */
package com.zomato.library.locations.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TooltipExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions from tooltip coroutines are ignored
    }

}
