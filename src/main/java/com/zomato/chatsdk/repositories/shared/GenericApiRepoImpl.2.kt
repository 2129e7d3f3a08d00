package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.BaseChatService
import java.util.Locale

internal class GenericApiRepoImpl(
    private val chatCoreApiService: BaseChatService
) {



    /**
     * Returns null when the request type or URL is missing. The type is matched
     * case-insensitively, so "get" also takes the GET branch.
     */
    suspend fun callDynamicRequest (requestActionContent: RequestActionContent) : ChatCoreBaseResponse<*>? {
        val requestType = requestActionContent.requestType ?: return null
        val url = requestActionContent.url ?:  return null
        when (requestType.uppercase(Locale.getDefault())) {
            "GET" -> {
                // The shared converter makes up to 3 attempts and refreshes the token.
                return ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(
                    {
                        chatCoreApiService.getDynamicRequestResponse(url, requestActionContent)
                    }, 3)
            }
            "POST" -> {
                return ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(
                    {
                        chatCoreApiService.postDynamicRequestResponse(url, requestActionContent)
                    }, 3)
            }
        }

        // Any type other than GET or POST reaches here and throws instead of returning null.
        throw Exception("Invalid request type")
    }

}
