/*
 * Handles exceptions from a coroutine that loads the feedback page config. On failure, it clears
 * the shared deferred config and reports the exception to chat API tracking under
 * feedback_page_config.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.reviewsFeed.feed.models.FeedbackPageConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler

class FeedbackPageExceptionHandler(
        exceptionHandler: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(exceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FeedbackPageConfig.deferredConfig = null
        ChatApiTracking.trackException("", exception, "feedback_page_config")
    }

}
