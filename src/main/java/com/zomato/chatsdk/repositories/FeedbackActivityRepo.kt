/*
 * Loads and submits CSAT or feedback forms through ChatService. It uses the conversation endpoint
 * when a conversation ID is present and the feedback endpoint otherwise. Each public call launches
 * a coroutine in the inherited scope, wraps the service call in apiCall, passes the result through
 * unwrap, and only then posts it to the matching LiveData. A failure posts a non-backend error
 * response to that same LiveData and is reported through handleApiError with a path picked by the
 * same ID precedence. Cancellation is rethrown untouched.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class FeedbackActivityRepo(private val apiService: ChatService) : ChatSDKBaseRepo() {

    /**
     * Gets one value for each submitCSAT call that finishes: either the server response or a
     * response built from a caught exception.
     */
    val submitCsatResult = MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()
    val csatFormResult = MutableLiveData<ChatCoreBaseResponse<CSATForm>>()

    // Prefixes the endpoint with the base path unless the base path is empty.
    private fun chatUrl(path: String): String {
        // With this empty base path, chatUrl returns its argument unchanged, e.g.
        // "user/users/csatForm" stays "user/users/csatForm".
        val basePath = ""
        return if (basePath != "") arrayOf(basePath, path).joinToString("/") else path
    }

    fun getCsatForm(conversationId: String?, feedbackId: String?) {
        scope.launch {
            try {
                val resAPI = apiCall {
                    // A non-null conversationId wins even when feedbackId is also set. With both
                    // null, the thrown exception goes to the catch below and becomes an error
                    // response.
                    conversationId?.run {
                        apiService.getCsatFormForConversation(chatUrl("user/users/csatForm"), conversationId)
                    } ?: feedbackId?.run {
                            apiService.getFeedbackForm(feedbackId)
                        } ?: throw Exception("Either of feedback ID or Conversation ID must be non null.")
                }
                // Runs before publishing, so anything unwrap throws lands in the catch and
                // observers get the error instead of resAPI.
                unwrap(resAPI)
                csatFormResult.value = resAPI
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not turned into an error value.
                throw e
            } catch (e: Exception) {
                csatFormResult.value = ChatCoreBaseResponse.createNonBackendError(e.toString())
                // The reported path follows the same precedence as the request, and an empty path
                // is used when neither ID is set.
                conversationId?.run {
                    handleApiError(chatUrl("user/users/csatForm"), e)
                } ?: feedbackId?.run {
                        handleApiError("user/feedback-service/form", e)
                    } ?: handleApiError("", e)
            }
        }
    }

    fun submitCSAT(submitCSATResponse: SubmitCSAT) {
        scope.launch {
            try {
                val resAPI = apiCall {
                    // The endpoint is chosen by which ID the payload carries, conversationId
                    // first; the whole object is sent either way.
                    submitCSATResponse.conversationId?.run {
                        apiService.submitCsat(submitCSATResponse)
                    } ?: submitCSATResponse.feedbackId?.run {
                            apiService.submitFeedback(submitCSATResponse)
                        } ?: throw Exception("Either of feedback ID or Conversation ID must be non null.")
                }
                unwrap(resAPI)
                submitCsatResult.value = resAPI
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                submitCsatResult.value = ChatCoreBaseResponse.createNonBackendError(e.toString())
                submitCSATResponse.conversationId?.run {
                    handleApiError(chatUrl("user/users/csat"), e)
                } ?: submitCSATResponse.feedbackId?.run {
                        handleApiError("user/feedback-service/submit", e)
                    } ?: handleApiError("", e)
            }
        }
    }
}
