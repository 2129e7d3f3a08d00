/*
 * Handles exceptions from the coroutine that refreshes file states in the UI: it reports the
 * exception to ChatApiTracking under its own tag, then throws it again.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RefreshStatusExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ChatApiTracking.trackException("", exception, "new_ticket_file_status_in_ui")
        throw exception
    }
}
