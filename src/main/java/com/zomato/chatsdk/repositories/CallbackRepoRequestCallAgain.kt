package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import retrofit2.Response

// The endpoint path is prefixed with the base path only when the base path is not empty.
suspend fun CallbackActivityRepo.requestCallAgainResponse(): Response<StartCallbackSessionResponse> = callbackService.startCallbackSessionByPath(
    endpoint = if ("" != "") arrayOf("", "user/users/callback/requestCallAgain").joinToString("/") else "user/users/callback/requestCallAgain"
)
