package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.plus
import retrofit2.Response

open class ChatSDKBaseRepo: ScopedRepo {

    /**
     * Stays GlobalScope until attachScope is called.
     */
    protected var scope: CoroutineScope = GlobalScope

    /**
     * Runs [apiCall] through the request wrapper of [ChatCoreBaseResponse].
     *
     * @param apiCall The suspend function to be called.
     */
    suspend fun <T : Any> apiCall(
        apiCall: suspend () -> Response<T>
    ) = ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(apiCall, 3)

    /**
     * The body of a successful call. An error or a logout throws, with the server's error, into
     * the caller's catch, which reports it.
     */
    fun <T> unwrap(response: ChatCoreBaseResponse<T>): T? {
        if (response.status != ChatCoreApiStatus.SUCCESS) {
            throw Exception(response.error?.backendErrorResponse?.toString() ?: response.error?.error)
        }
        return response.body
    }

    /** Reports a failed call to [endpoint]. */
    fun handleApiError(endpoint: String, e: Exception) {
        ChatApiTracking.trackApiFailure(endpoint, e)
    }

    override fun attachScope(coroutineScope: CoroutineScope) {
        // plus replaces any CoroutineExceptionHandler already in coroutineScope, so failures in
        // coroutines launched here reach ExceptionHandler instead.
        scope = coroutineScope + ExceptionHandler()
    }

    override fun release() {
        ReviewsFeedUtils.cancel(scope.coroutineContext, null)
    }

    /**
     * Keyed by CoroutineExceptionHandler, so one instance per context.
     */
    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ChatApiTracking.trackException("", exception, "ChatSDKBaseRepo")
        }
    }

    companion object
}
