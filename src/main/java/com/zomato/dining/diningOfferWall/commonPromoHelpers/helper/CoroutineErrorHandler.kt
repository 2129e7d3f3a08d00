/*
 * Coroutine exception handler that reports every failure except cancellation to the network
 * communicator's onError, doing nothing when no communicator is set. The caller supplies its
 * context key.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import com.zomato.commons.network.NetworkConfigHolder
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is how coroutines normally stop, so it is not reported as an error.
        if (exception !is CancellationException) {
            NetworkConfigHolder.communicator?.onError()
        }
    }
}
