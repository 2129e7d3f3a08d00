package com.zomato.chatsdk.init

import android.util.Log
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.helpers.ChatSDKErrorCode
import com.zomato.commons.network.utils.NetworkUtils

/**
 * The chat SDK's entry point. Nothing in this program initialises it (the app sets up only
 * ChatUiKit), so every screen that needs it ends in the initialisation error.
 */
object ChatSdk {

    fun ensureInitialized(): Nothing {
        throw ChatSdkInitializationException("Please initialize Chat SDK in Application Class..")
    }

    /** The check of [ensureInitialized] for a screen that goes on without the SDK: it logs the missing set-up. */
    fun ensureInitializedQuietly() {
        Log.e("ChatSdk", "Chat SDK is not initialized")
    }

    /**
     * Runs [block] with the host app's dependencies; as the SDK is not set up, it ends in the
     * initialisation error.
     */
    @Suppress("UNUSED_PARAMETER")
    inline fun <T> ensureInitialized(errorCode: ChatSDKErrorCode, block: (ChatSdkDependencies) -> T): T =
        ensureInitialized()

    /** [ensureInitialized] with [block], logging which dependency [errorCode] names first. */
    @Suppress("UNUSED_PARAMETER")
    inline fun <T> ensureInitializedQuietly(errorCode: ChatSDKErrorCode, block: (ChatSdkDependencies) -> T): T {
        Log.e("ChatSdk", "Chat SDK is not initialized: $errorCode")
        ensureInitialized()
    }

    /** The context the SDK is set up with: it has none, as nothing sets it up. */
    fun getContext(): Nothing = ensureInitialized()

    /** The application the SDK is set up with: none, like [getContext]. */
    fun getApplication(): Nothing = ensureInitialized()

    /** The no-content page's data (its texts and image) the SDK is set up with: none, like [getContext]. */
    fun getNoContentData(): Nothing = ensureInitialized()

    /** The back icon the SDK's pages take from its set-up: none, like [getContext]. */
    fun getBackIconData(): Nothing = ensureInitialized()

    /** The error texts the SDK's screens take from its set-up: none, like [getContext]. */
    val errorCode: Nothing get() = ensureInitialized()

    /** The chat's settings (the server's app config sets them). */
    fun getConfig(): ChatConfig = ChatConfig

    /**
     * What the chat screen tells its host app and asks of it: a session's status is kept by
     * conversation; the host hands in no payload-token source, so none is fetched (no HTTP call).
     */
    object Communicator {
        val sessionStatuses = HashMap<String, String?>()

        fun onSessionStatusChanged(conversationId: String, status: String?) {
            sessionStatuses[conversationId] = status
        }

        @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
        suspend fun fetchPayloadToken(payloadArgs: java.io.Serializable?): PayloadTokenData = PayloadTokenData(null, -1)
    }

    /** A payload token fetched for the screen's payload arguments, with the HTTP code of its call. */
    class PayloadTokenData(val payloadToken: String?, val httpCode: Int)

    fun getCommunicator(): Communicator = Communicator

    /** Whether the device has a network with internet access. */
    fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()
}
