/*
 * Loads the readers of one message and publishes each step through readReceiptsLiveData as a
 * (messageId, response) pair. A loading entry comes first, followed by either the unwrapped
 * response or a non-backend error. The request runs on scope with Dispatchers.IO plus a
 * ReadReceiptsExceptionHandler bound to this repo and message.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class ReadReceiptsRepo(val chatCoreApiService: ChatService) : ChatSDKBaseRepo() {
  /**
   * One LiveData serves every message, so the first element of the pair tells observers which
   * request a value belongs to.
   */
  val readReceiptsLiveData = MutableLiveData<Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>>()

  fun getReadListForMessage(internalMessageId: String, conversationId: String) {
    // The path is joined to the base URL only when a base URL is set
    val baseUrl = ""
    val url = if (baseUrl != "") arrayOf(baseUrl, "user/users/receipts").joinToString("/") else "user/users/receipts"
    // This uses value rather than postValue, so the method must be called on the main thread;
    // loading is set before the coroutine starts.
    readReceiptsLiveData.value = Pair(internalMessageId, ChatCoreBaseResponse.loading())
    scope.launch(Dispatchers.IO + ReadReceiptsExceptionHandler(this, internalMessageId)) {
      try {
        val response = apiCall { chatCoreApiService.getReadReceipts(url, internalMessageId, conversationId) }
        unwrap(response)
        // This runs on the IO dispatcher, so the result has to be posted.
        readReceiptsLiveData.postValue(Pair(internalMessageId, response))
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        // The error is posted before handleApiError, so observers are updated even if error
        // handling throws.
        val response = ChatCoreBaseResponse.createNonBackendError<ReadReceiptsResponse>(e.toString())
        readReceiptsLiveData.postValue(Pair(internalMessageId, response))
        handleApiError(url, e)
      }
    }
  }
}
