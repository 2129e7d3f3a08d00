/*
 * Loads messages and reports each stage to getMessageLiveData as a loading, response or error
 * state, tracking the outcome.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

internal suspend fun ChatSDKMainActivityRepo.callGetMessages() {
    val TAG = "user/users/messages"
    // Posting loading first lets observers show progress before the request finishes.
    getMessageLiveData.postValue(Pair(false, ChatCoreBaseResponse.loading()))
    try {
        val response = apiCall {
            callGetMessagesResponse()
        }
        // Every pair posted here has false as its first element.
        getMessageLiveData.postValue(Pair(false, response))
        ChatApiTracking.trackApiResponse(response)
    } catch (e: Exception) {
        // Any exception, including one from the tracking call, is posted as a non-backend error
        // holding the exception text.
        getMessageLiveData.postValue(
            Pair(
                false,
                ChatCoreBaseResponse.createNonBackendError(e.toString())
            )
        )
        ChatApiTracking.trackApiFailure(TAG, e)
    }
}
