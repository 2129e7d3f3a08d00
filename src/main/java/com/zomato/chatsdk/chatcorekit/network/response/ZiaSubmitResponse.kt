package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

import retrofit2.Response

internal suspend fun ChatSDKMainActivityRepo.ziaSubmitResponse(request: ZiaSubmitRequest): Response<ZiaSubmitResponse> {
    val baseDomain = ""
    // The path is prefixed with the base domain only when one is set
    val path = if (baseDomain != "") arrayOf(baseDomain, "user/bot").joinToString("/") else "user/bot"
    // The endpoint path is built here and passed to submitZia; a base domain "x" would give
    // "x/user/bot".
    return chatCoreApiService.submitZia(path, request)
}

/** The server's answer to a reply to the bot: whether it took it and the id it keeps it under. */
data class ZiaSubmitResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
) : Serializable
