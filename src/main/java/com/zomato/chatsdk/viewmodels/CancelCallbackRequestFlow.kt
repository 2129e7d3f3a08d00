/*
 * Cancels the callback request through the repository and publishes the response in cancelResult.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse

internal suspend fun CallbackActivityVM.cancelCallbackRequestFlow() {
    // A returned session is applied first, since also runs before the assignment.
    cancelResult.value =
        callbackRepo.callCancelCallbackRequest().also { response ->
            (response.body as StartCallbackSessionResponse?)?.session?.let { session ->
                updateCallbackSession(session)
            }
        }
}
