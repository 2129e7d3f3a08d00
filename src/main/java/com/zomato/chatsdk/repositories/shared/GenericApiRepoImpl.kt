package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.BaseChatService
import retrofit2.Response

class GenericApiRepoImpl(private val chatCoreApiService: BaseChatService) {

    /**
     * A missing params map is sent as an empty map, so the service never receives null.
     */
    private suspend fun dynamicRequestWithParams(url: String, requestActionContent: RequestActionContent): Response<DynamicRequestResponse> {
        val params = requestActionContent.params ?: HashMap()
        return chatCoreApiService.getDynamicRequest(url, params)

    }

    /**
     * Both params and body fall back to empty maps when absent.
     */
    private suspend fun dynamicRequestWithBody(url: String, requestActionContent: RequestActionContent): Response<DynamicRequestResponse> {
        val params = requestActionContent.params ?: HashMap()
        val body = requestActionContent.body ?: HashMap()
        return chatCoreApiService.postDynamicRequest(url, params, body)
    }

}
