/*
 * Sends a reply to the bot through the repo's apiCall wrapper and tracks the response;
 * ziaSubmitLiveData is fed only from the failure branch.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse

import kotlin.Pair
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

internal suspend fun ChatSDKMainActivityRepo.ziaSubmitRequest(body: ZiaSubmitRequest) {
    try {
        val response = apiCall { ziaSubmitResponse(body) }
        ChatApiTracking.trackApiResponse(response)
    } catch (e: Exception) {
        // Pairing the request's messageId with the error lets observers tell which sent message
        // failed; the error text is the exception's toString.
        ziaSubmitLiveData.postValue(
            Pair(
                body.messageId,
                ChatCoreBaseResponse.createNonBackendError(e.toString())
            )
        )
        val baseDomain = ""
        // The path is prefixed with the base domain only when one is set
        ChatApiTracking.trackApiFailure(
            if (baseDomain != "") arrayOf(baseDomain, "user/bot").joinToString("/") else "user/bot",
            e
        )
    }
}
