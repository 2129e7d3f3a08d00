package com.zomato.chatsdk.viewmodels

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RefreshStatusExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        kotlin.jvm.internal.n.v(exception, null, "new_ticket_file_status_in_ui", 2)
        // Rethrows after the call above, so this handler does not absorb the failure.
        throw exception
    }
}
