/*
 * Coroutine exception handler for a Zia submit request. On failure it posts the request's
 * messageId with an error response to ziaSubmitLiveData, so observers can tie the error to one
 * message. It then tracks the exception under user/bot.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler

class ZiaSubmitExceptionHandler(key: CoroutineExceptionHandler.Key,
                                private val repo: ChatSDKMainActivityRepo,
                                private val request: ZiaSubmitRequest
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue lets this run from a background thread.
        repo.ziaSubmitLiveData.postValue(
            Pair(request.messageId, ChatCoreBaseResponse.createNonBackendError(exception.toString()))
        )
        ChatApiTracking.trackException("user/bot", exception)
    }
}
