package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService

internal class MediaDownloadHelperImpl(
    private val chatNormalClientService : ChatService
) : MediaDownloadHelper{

    suspend fun downloadFile(): ChatCoreBaseResponse<*>? {
        val url: String? = null
        // Makes up to 3 attempts through the retry converter; unlike the other repositories, it
        // does no token refresh.
        return ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({
            chatNormalClientService.downloadFileResponse(url)
        }, 3)
    }

}
