package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.CallbackSessionRequest
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import retrofit2.Response

// The endpoint path is prefixed with the base path only when the base path is not empty.
suspend fun CallbackActivityRepo.getOrCreateSessionResponse(payloadToken: String?, action: SupportedActionTypes): Response<StartCallbackSessionResponse> = callbackService.startCallbackSession(
    endpoint = if ("" != "") arrayOf("", "user/users/callback/getOrCreateConversation").joinToString("/") else "user/users/callback/getOrCreateConversation",
    body =  CallbackSessionRequest(
        payloadToken = payloadToken,
        actionType = action
    )
)
