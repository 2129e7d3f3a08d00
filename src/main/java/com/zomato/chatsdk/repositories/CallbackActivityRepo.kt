package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.service.CallbackService

/**
 * Each call catches any Exception and passes it to handleApiError with the endpoint path instead
 * of rethrowing it.
 */
class CallbackActivityRepo(val chatCoreApiService: CallbackService) : ChatSDKBaseRepo() {
  suspend fun callGetOrCreateCallbackSession(conversationId: String, types: SupportedActionTypes) {
    try {
      // CancellationException is also an Exception, so a cancelled caller coroutine is routed to
      // handleApiError as well.
      val response = apiCall { chatCoreApiService.getOrCreateCallbackSessionResponse(conversationId, types) }
      unwrap(response)
    } catch (e: Exception) {
      val baseUrl = ""
      // The path is built only on failure, since it is used just for error reporting.
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/callback/getOrCreateConversation").joinToString("/") else "user/users/callback/getOrCreateConversation"
      handleApiError(url, e)
    }
  }
  suspend fun requestCallAgain() {
    try {
      val response = apiCall { chatCoreApiService.requestCallAgainResponse() }
      unwrap(response)
    } catch (e: Exception) {
      val baseUrl = ""
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/callback/requestCallAgain").joinToString("/") else "user/users/callback/requestCallAgain"
      handleApiError(url, e)
    }
  }
  suspend fun callCancelCallbackRequest() {
    try {
      val response = apiCall { chatCoreApiService.cancelCallbackRequestResponse() }
      unwrap(response)
    } catch (e: Exception) {
      val baseUrl = ""
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/callback/closeRequest").joinToString("/") else "user/users/callback/closeRequest"
      handleApiError(url, e)
    }
  }
  suspend fun callGetPubSubConfig() {
    try {
      val response = apiCall { chatCoreApiService.getPubSubConfigResponse() }
      unwrap(response)
    } catch (e: Exception) {
      val baseUrl = ""
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/pubsubconfig").joinToString("/") else "user/pubsubconfig"
      handleApiError(url, e)
    }
  }
}
