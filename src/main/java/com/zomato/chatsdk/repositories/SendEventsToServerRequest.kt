/*
 * Posts a map of receipt events to the event-receipts endpoint through the repo's API service. It
 * then reports either the response or the caught exception to ChatApiTracking, and returns nothing
 * to the caller.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ReceiptsEventsBody
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import java.util.HashMap
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

internal suspend fun ChatSDKMainActivityRepo.sendEventsToServerRequest(eventsMap: HashMap<String, Map<String, List<String>>>) {
    // The base prefix is empty, so the path is used as is
    val url = if ("" != "") arrayOf("", "user/users/event-receipts").joinToString("/") else "user/users/event-receipts"
    try {
        val response = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({
            val body = ReceiptsEventsBody(eventsMap)
            chatCoreApiService.getReceiptsEvents(url, body)
        }, 3)
        ChatApiTracking.trackApiResponse(response)
    } catch (e: Exception) {
        // Any Exception is swallowed after tracking, so callers get no signal that the send
        // failed.
        ChatApiTracking.trackApiFailure(url, e)
    }
}
