/*
 * Handles send-message coroutine failures by posting a non-backend error, keyed by the queued
 * message's id, to sendMessageLiveData and then tracking it.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * queueData supplies the messageId that ties the failure to the queued message.
 */
class SendMessageExceptionHandler(
    private val repo: ChatSDKMainActivityRepo,
    private val queueData: SendMessageQueueData
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        repo.sendMessageLiveData.postValue(
            Pair(
                queueData.messageId,
                ChatCoreBaseResponse.createNonBackendError(exception.toString())
            )
        )
        // Unlike the media handler, this one tracks with an empty path and the send_message_flow
        // label.
        ChatApiTracking.trackException("", exception, "send_message_flow")
    }
}
