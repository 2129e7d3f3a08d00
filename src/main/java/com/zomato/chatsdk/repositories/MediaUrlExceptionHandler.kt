/*
 * Handles media URL coroutine failures by posting a non-backend error, keyed by message id, to
 * mediaUrlLiveData and then tracking the exception.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * As a context element, it only receives exceptions that the coroutine itself does not catch.
 */
class MediaUrlExceptionHandler(
    private val repo: ChatSDKMainActivityRepo,
    private val messageId: String
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Keying by messageId lets observers tie the failure to the message whose URL was
        // requested.
        repo.mediaUrlLiveData.postValue(
            Pair(
                messageId,
                ChatCoreBaseResponse.createNonBackendError(exception.toString())
            )
        )
        ChatApiTracking.trackException("user/media/getUrl", exception)
    }
}
