package com.zomato.chatsdk.init

import android.app.Application
import android.content.Context
import android.util.Log
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.helpers.ChatSDKErrorCode
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.IconData
import java.net.UnknownHostException

/**
 * The chat SDK's set-up: the host app hands it its application, its dependencies and its
 * communicator once ([init], from its Application class), and the kit's screens read them here.
 * Until that is done, [ensureInitialized] ends in the initialisation error.
 */
object ChatSdk {

    /** What the host app handed the kit as it set it up. */
    class Instance(
        val application: Application,
        val dependencies: ChatSdkDependencies,
        val communicator: Communicator,
        val noContentData: NoContentViewData = NoContentViewData()
    )

    @Volatile
    private var instance: Instance? = null

    /** The dependency that a step needed last while the kit was not set up. */
    @Volatile
    var errorCode: ChatSDKErrorCode? = null
        private set

    @PublishedApi
    internal fun missing(errorCode: ChatSDKErrorCode) {
        this.errorCode = errorCode
    }

    /** Sets the kit up with what the host app hands it. */
    @JvmStatic
    fun init(application: Application, dependencies: ChatSdkDependencies, communicator: Communicator) {
        instance = Instance(application, dependencies, communicator)
    }

    fun getInstance(): Instance? = instance

    fun requireInstance(): Instance =
        instance ?: throw ChatSdkInitializationException("Please initialize Chat SDK in Application Class..")

    /** The set-up, or the initialisation error when the host app handed nothing. */
    fun ensureInitialized(): Instance = requireInstance()

    /** The set-up, for a screen that goes on without it: a missing one is logged, not thrown. */
    fun ensureInitializedQuietly(): Instance? =
        instance ?: null.also { Log.e("ChatSdk", "Chat SDK is not initialized") }

    /** Runs [block] with the host app's dependencies; without a set-up, [errorCode] is kept and the error thrown. */
    inline fun <T> ensureInitialized(errorCode: ChatSDKErrorCode, block: (ChatSdkDependencies) -> T): T {
        val setUp = getInstance() ?: run {
            missing(errorCode)
            requireInstance()
        }
        return block(setUp.dependencies)
    }

    /** [ensureInitialized] with [block] for a step that goes on without the set-up: null then, with [errorCode] kept and logged. */
    inline fun <T> ensureInitializedQuietly(errorCode: ChatSDKErrorCode, block: (ChatSdkDependencies) -> T): T? {
        val setUp = getInstance() ?: run {
            missing(errorCode)
            Log.e("ChatSdk", "Chat SDK is not initialized: $errorCode")
            return null
        }
        return block(setUp.dependencies)
    }

    fun getContext(): Context = requireInstance().application

    fun getApplication(): Application = requireInstance().application

    fun getApplicationContext(): Context = requireInstance().application.applicationContext

    /** The no-content page's data (its texts and image) the kit was set up with. */
    fun getNoContentData(): NoContentViewData = requireInstance().noContentData

    /** The back icon the kit's pages show (the server's app config names it). */
    fun getBackIconData(): IconData? = ChatConfig.iconsDataConfig?.leftIcon

    /** The chat's settings (the server's app config sets them). */
    fun getConfig(): ChatConfig = ChatConfig

    /** What the chat screen tells its host app and asks of it. */
    interface Communicator {
        fun onSessionStatusChanged(conversationId: String, status: String?)

        /** A payload token for the screen's payload arguments, with the HTTP code of its call (-1 without one). */
        suspend fun fetchPayloadToken(payloadArgs: java.io.Serializable?): PayloadTokenData
    }

    /** A payload token fetched for the screen's payload arguments, with the HTTP code of its call. */
    class PayloadTokenData(val payloadToken: String?, val httpCode: Int)

    fun getCommunicator(): Communicator = requireInstance().communicator

    /** Whether the device has a network with internet access. */
    fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()

    /** Throws [UnknownHostException] when the device has no network, as a call to the server would. */
    fun checkConnection() {
        if (!isNetworkAvailable()) throw UnknownHostException("No network")
    }
}
