/*
 * Wraps four callback and pub-sub endpoints in suspend functions that all follow one pattern. Each
 * runs its request through apiCall, passes the result to unwrap and returns it. Any other
 * Exception raised in that try block is reported under the endpoint's path and turned into an
 * error response, so callers get a ChatCoreBaseResponse rather than an exception for ordinary
 * failures.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.network.service.CallbackService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each call passes a caught Exception to handleApiError with the endpoint path instead
 * of rethrowing it.
 */
class CallbackActivityRepo(val callbackService: CallbackService) : ChatSDKBaseRepo() {
  /**
   * conversationId may be null and is handed to the request lambda unchanged, together with types;
   * the result is either the unwrapped server response or a non-backend error typed as
   * StartCallbackSessionResponse.
   */
  suspend fun callGetOrCreateCallbackSession(conversationId: String?, types: SupportedActionTypes): ChatCoreBaseResponse<StartCallbackSessionResponse> {
    try {
      // CancellationException is rethrown so that a cancelled caller coroutine is not routed to
      // handleApiError.
      val response = apiCall { getOrCreateSessionResponse(conversationId, types) }
      unwrap(response)
      return response
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val baseUrl = ""
      // The path built here is used only for error reporting, not for the request itself.
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/callback/getOrCreateConversation").joinToString("/") else "user/users/callback/getOrCreateConversation"
      handleApiError(url, e)
      // e.toString() keeps both the exception class and its message, so the error response still
      // explains the failure without any backend body.
      return ChatCoreBaseResponse.createNonBackendError(e.toString())
    }
  }
  /**
   * Takes no arguments and shares the StartCallbackSessionResponse result type with the session
   * call.
   */
  suspend fun requestCallAgain(): ChatCoreBaseResponse<StartCallbackSessionResponse> {
    try {
      val response = apiCall { requestCallAgainResponse() }
      unwrap(response)
      return response
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val baseUrl = ""
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/callback/requestCallAgain").joinToString("/") else "user/users/callback/requestCallAgain"
      handleApiError(url, e)
      return ChatCoreBaseResponse.createNonBackendError(e.toString())
    }
  }
  /**
   * Same flow as requestCallAgain, but failures are reported under the closeRequest path.
   */
  suspend fun callCancelCallbackRequest(): ChatCoreBaseResponse<StartCallbackSessionResponse> {
    try {
      val response = apiCall { cancelCallbackResponse() }
      unwrap(response)
      return response
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val baseUrl = ""
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/callback/closeRequest").joinToString("/") else "user/users/callback/closeRequest"
      handleApiError(url, e)
      return ChatCoreBaseResponse.createNonBackendError(e.toString())
    }
  }
  /**
   * Same flow, but typed for PubSubConfigResponse and reported under user/pubsubconfig rather than
   * the callback prefix.
   */
  suspend fun callGetPubSubConfig(): ChatCoreBaseResponse<PubSubConfigResponse> {
    try {
      val response = apiCall { pubSubConfigResponse() }
      unwrap(response)
      return response
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val baseUrl = ""
      val url = if (baseUrl != "") arrayOf(baseUrl, "user/pubsubconfig").joinToString("/") else "user/pubsubconfig"
      handleApiError(url, e)
      return ChatCoreBaseResponse.createNonBackendError(e.toString())
    }
  }
}
