/*
 * Asks the repository for a session with the restart action and publishes the response with the
 * restart type in retryResult.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse

internal suspend fun CallbackActivityVM.retryCallbackRequestFlow(
    restartCallbackType: CallbackActivityVM.RestartCallbackType,
) {
    val response = callbackRepo.callGetOrCreateCallbackSession(null, SupportedActionTypes.restart)
    response?.let {
        (it.body as StartCallbackSessionResponse?)?.session?.let { session ->
            updateCallbackSession(session)
        }
    }
    // This is set even when the response is null, paired with the requested restart type.
    retryResult.value = Pair(response, restartCallbackType)
}
