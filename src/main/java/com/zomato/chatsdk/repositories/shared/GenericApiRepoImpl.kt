/*
 * Runs a form's dynamic request action against the chat core service. The action's type selects a
 * GET with query params or a POST with params and body. Each call goes through the shared response
 * converter with retry and token refresh, passing 3. A missing type or URL returns null, and any
 * other type throws.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.BaseChatService
import retrofit2.Response
import java.util.Locale

class GenericApiRepoImpl(private val chatCoreApiService: BaseChatService) {

    suspend fun callDynamicRequest (requestActionContent: RequestActionContent) : ChatCoreBaseResponse<*>? {
        val requestType = requestActionContent.requestType ?: return null
        val url = requestActionContent.url ?:  return null
        // Matching ignores case, so "post" selects the POST branch.
        when (requestType.uppercase(Locale.getDefault())) {
            "GET" -> {
                return ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(
                    {
                        dynamicRequestWithParams(url, requestActionContent)
                    }, 3)
            }
            "POST" -> {
                return ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(
                    {
                        dynamicRequestWithBody(url, requestActionContent)
                    }, 3)
            }
        }

        throw Exception("Invalid request type")
    }

    private suspend fun dynamicRequestWithParams(url: String, requestActionContent: RequestActionContent): Response<DynamicRequestResponse> {
        // Absent params become an empty map, so the request is still sent, just without query
        // values.
        val params = requestActionContent.params ?: HashMap()
        return chatCoreApiService.getDynamicRequest(url, params)

    }

    private suspend fun dynamicRequestWithBody(url: String, requestActionContent: RequestActionContent): Response<DynamicRequestResponse> {
        val params = requestActionContent.params ?: HashMap()
        // A missing body is sent as an empty map, not omitted.
        val body = requestActionContent.body ?: HashMap()
        return chatCoreApiService.postDynamicRequest(url, params, body)
    }

}
