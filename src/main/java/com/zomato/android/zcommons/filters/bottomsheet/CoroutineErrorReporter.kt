/*
 * A coroutine context element that acts as the exception handler. Its key parameter's type is the
 * CoroutineExceptionHandler.Key companion, so it can only be that key. Each exception it receives
 * goes to the feed communicator's reportError, and the context is ignored.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorReporter(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FeedCommunicatorHolder.communicator.reportError(exception)
    }
}
