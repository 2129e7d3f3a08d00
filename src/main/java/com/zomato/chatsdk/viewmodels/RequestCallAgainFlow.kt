/*
 * Asks the repository to request the call again and publishes the response in requestAgainResult.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse

internal suspend fun CallbackActivityVM.requestCallAgainFlow() {
    // Any session in the body is applied before the result is set.
    requestAgainResult.value =
        callbackRepo.requestCallAgain().also { response ->
            (response.body as StartCallbackSessionResponse?)?.session?.let { session ->
                updateCallbackSession(session)
            }
        }
}
