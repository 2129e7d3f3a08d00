/*
 * Reports exceptions that escape a read-receipts coroutine. It posts an error response for its
 * messageId to the repo's readReceiptsLiveData and then tracks the failure under
 * user/users/receipts. This way observers still leave the loading state when a Throwable gets past
 * the repo's own catch of Exception.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

class ReadReceiptsExceptionHandler(private val repo: ReadReceiptsRepo, private val messageId: String) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // The exception text becomes the error message, just as in the repo's catch block, so both
    // failure routes look the same to observers.
    val errorResponse = ChatCoreBaseResponse.createNonBackendError<ReadReceiptsResponse>(exception.toString())
    // postValue is needed because handlers can run off the main thread, for example on the IO
    // dispatcher.
    repo.readReceiptsLiveData.postValue(Pair(messageId, errorResponse))
    val baseUrl = ""
    ChatApiTracking.trackApiFailure(if (baseUrl != "") arrayOf(baseUrl, "user/users/receipts").joinToString("/") else "user/users/receipts", exception)
  }
}
