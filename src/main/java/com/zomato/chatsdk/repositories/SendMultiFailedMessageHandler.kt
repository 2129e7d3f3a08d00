/*
 * Coroutine exception handler for a multi-message send. When the coroutine fails, it posts the
 * text bubbles from its message list, paired with an error response, to the repo's
 * multiMessageLiveData, then tracks the exception.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import kotlinx.coroutines.CoroutineExceptionHandler

class SendMultiFailedMessageHandler(
    key: CoroutineExceptionHandler.Key,
    private val repo: ChatSDKMainActivityRepo,
    private val messages: List<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue is used because the handler may run off the main thread; entries that are not
        // TextBubbleData are dropped.
        repo.multiMessageLiveData.postValue(
            Pair(messages.filterIsInstance<TextBubbleData>(), ChatCoreBaseResponse.createNonBackendError(exception.toString()))
        )
        ChatApiTracking.trackException("", exception, "send_multi_failed_message_flow")
    }
}
