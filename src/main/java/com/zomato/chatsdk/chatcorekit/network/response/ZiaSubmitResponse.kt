package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse

import retrofit2.Response

internal suspend fun ChatSDKMainActivityRepo.ziaSubmitResponse(request: ZiaSubmitRequest): Response<ZiaSubmitResponse> {
    val baseDomain = ""
    // The path is prefixed with the base domain only when one is set
    val path = if (baseDomain != "") arrayOf(baseDomain, "user/bot").joinToString("/") else "user/bot"
    // The endpoint path is built here and passed to submitZia; a base domain "x" would give
    // "x/user/bot".
    return chatCoreApiService.submitZia(path, request)
}
