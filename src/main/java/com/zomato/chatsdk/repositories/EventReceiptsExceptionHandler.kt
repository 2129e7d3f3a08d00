/*
 * Reports exceptions that escape a coroutine running with this handler to ChatApiTracking under
 * the event-receipts path; it gives callers no response.
 */
package com.zomato.chatsdk.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

/**
 * Keyed by CoroutineExceptionHandler.Key, so it can be added to a coroutine context with +.
 */
class EventReceiptsExceptionHandler : AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    val baseUrl = ""
    ChatApiTracking.trackApiFailure(if (baseUrl != "") arrayOf(baseUrl, "user/users/event-receipts").joinToString("/") else "user/users/event-receipts", exception)
  }
}
