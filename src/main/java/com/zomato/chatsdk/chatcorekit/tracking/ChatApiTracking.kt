package com.zomato.chatsdk.chatcorekit.tracking

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * What the chat kit's repositories and view models report of their API calls to the chat tracker.
 */
object ChatApiTracking {

    /** An API call's answer. */
    @JvmStatic
    fun trackApiResponse(response: ChatCoreBaseResponse<*>?) {
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.getChatTracker()
    }

    /** A failed call to [endpoint]: cancellations and lost connections as such, others with the error. */
    @JvmStatic
    fun trackApiFailure(endpoint: String, e: Throwable) {
        if (e is CancellationException || e is UnknownHostException) {
            ChatJumboEventMetadata().toEventMap(null)
            ChatSdkManager.getChatTracker()
        } else {
            Exception("Error Body: $e; EndPoint: $endpoint")
            ChatSdkManager.getChatTracker()
        }
    }

    /**
     * An exception in a call to [endpoint], or ("" as the endpoint) in the kit's [flow].
     */
    @JvmStatic
    fun trackException(endpoint: String, throwable: Throwable, flow: String? = null) {
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.getChatTracker()
    }
}
