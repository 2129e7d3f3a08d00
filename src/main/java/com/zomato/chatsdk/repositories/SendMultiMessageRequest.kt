/*
 * Sends several prepared message requests to the sendMessages endpoint in one MultiMessageRequest
 * and tracks the outcome. On success only tracking happens. On an exception, multiMessageLiveData
 * receives the non-null bubbles paired with a locally built error response.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.MultiMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

internal suspend fun ChatSDKMainActivityRepo.sendMultiMessageRequest(
    messages: List<TextBubbleData?>,
    conversationId: String,
    sendMessageRequests: List<SendMessageRequest>
) {
    // The base prefix is empty, so the path is used as is
    val url = if ("" != "") arrayOf("", "user/users/sendMessages").joinToString("/") else "user/users/sendMessages"
    try {
        val response = apiCall { chatCoreApiService.sendMultiMessage(url, MultiMessageRequest(conversationId, sendMessageRequests)) }
        ChatApiTracking.trackApiResponse(response)
    } catch (e: Exception) {
        val errorResponse = ChatCoreBaseResponse.createNonBackendError<MultiMessageResponse>(e.toString())
        // filterNotNull drops null entries, so three bubbles with one null post two; postValue
        // lets this run off the main thread.
        multiMessageLiveData.postValue(Pair(messages.filterNotNull(), errorResponse))
        ChatApiTracking.trackApiFailure(url, e)
    }
}
