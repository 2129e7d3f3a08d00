package com.zomato.chatsdk.chatcorekit.utils

import android.util.Log
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.init.ChatSdkUserAuthData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboBaseCallBacks
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventsManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.mqtt.MqttSubscriber

import java.util.Collections

object ChatSdkManager {

    /** The error of a chat core that the host has not set up. */
    fun ensureInitialized(): Nothing {
        throw ChatSdkInitializationException("Please initialize Chat SDK in Application Class..")
    }

    /** Sends an event of the chat core with its values (see [ChatJumboEventMetadata.track]). */
    fun trackEvent(metadata: ChatJumboEventMetadata) = metadata.track(null)

    /** Logs what the kit noted (its values) and goes on. */
    fun logIssue(eventMap: Map<String?, Any?>, metadata: ChatJumboEventMetadata) {
        Log.i("ChatSdk", "$eventMap ${metadata.toEventMap(null)}")
    }

    /** Logs an issue the kit met and goes on, with the event's values. */
    fun logIssue(e: Throwable, metadata: ChatJumboEventMetadata) {
        Log.e("ChatSdk", metadata.toEventMap(null).toString(), e)
    }

    /** The host's tracker and token source, which the host hands over as it sets the chat core up. */
    private var chatJumboBaseCallBacks: ChatJumboBaseCallBacks? = null

    /** Sets the chat core up with the host's tracker and token source (the app does, as it starts). */
    fun init(callBacks: ChatJumboBaseCallBacks) {
        chatJumboBaseCallBacks = callBacks
        jumboEventsManager = ChatJumboEventsManager(callBacks)
        instance = this
    }

    /** Sends the chat's own timing events through the host's tracker; set with it by [init]. */
    var jumboEventsManager: ChatJumboEventsManager? = null

    /** The chat core's tracker: the host's, once it has set the core up (see [ensureInitialized]). */
    fun getChatTracker(): ChatJumboBaseCallBacks = getChatJumboBaseCallBacks()

    /** The host's tracker and token source, once it has set the core up (see [ensureInitialized]). */
    fun getChatJumboBaseCallBacks(): ChatJumboBaseCallBacks = chatJumboBaseCallBacks ?: ensureInitialized()

    /** The chat core's event bus, which comes with the core's set-up (see [ensureInitialized]). */
    fun eventBus(): Nothing = ensureInitialized()

    fun getMqttInitData(): MqttInitData = mqttInitData ?: ensureInitialized()

    fun validatePresenceStatus() {
        mqttInitData?.mqttPresenceConfig?.statusConfig?.apply {
            val onlineStatusCode = online
            val offlineStatusCode = offline
            if (onlineStatusCode != null && offlineStatusCode != null) {
                try {
                    offlineStatusCode.toInt()
                    onlineStatusCode.toInt()
                } catch (e: NumberFormatException) {
                    ensureInitialized()
                }
            }
        }
    }

    fun isMqttConnected(): Boolean {
        // A missing client counts as not connected.
        return MqttSessionHolder.client?.isConnected() ?: false
    }

    fun isSubscribed(subscriber: MqttSubscriber, topic: String): Boolean {
        return MqttSessionHolder.client?.subscriptionStore
            ?.let { it.getSubscriberTopics()[subscriber] ?: Collections.emptySet() }
            ?.run {
                // A missing store, an unknown subscriber or an empty topic set all give false.
                return@run if (isNotEmpty()) contains(topic) else false
            } ?: return false
    }

    fun refreshTopicSubscription(restoreConnection: Boolean = false) {
        // A subscription happens only when a topic is configured and the client reports connected.
        ChatSdkManager.mqttInitData?.mqttPresenceConfig?.topicConfig?.topic?.let { topic ->
            isMqttConnected().let {
                if (it) topic else null
            }?.let {
                validatePresenceStatus()
                MqttSessionHolder.client?.subscribeTopics(listOf(it))
            }
        }
    }

    fun saveUserAuthData(chatSdkUserAuthData: ChatSdkUserAuthData) {
        // The token, user id and user name are always written. The client id and expiry are
        // written only when non-null, so earlier stored values survive a null.
        BasePreferencesManager.putString("chat_sdk_access_token", chatSdkUserAuthData.token)
        chatSdkUserAuthData.clientId?.let {
            BasePreferencesManager.putInt(it, "chat_sdk_client_id")
        }
        BasePreferencesManager.putString("chat_sdk_user_id", chatSdkUserAuthData.userId)
        BasePreferencesManager.putString("chat_sdk_user_name", chatSdkUserAuthData.userName)
        chatSdkUserAuthData.tokenExpiryTime?.let {
            BasePreferencesManager.putLong("chat_sdk_access_token_expiry_time", it)
        }
    }

    /** The chat's request parameters: the conversation and the payload token it is opened with. */
    fun getRequestParams(): Map<String, String?> =
        mapOf("conversation_id" to chatCoreData?.conversationId, "payload_token" to chatCoreData?.payloadToken)

    /** The chat token that [saveUserAuthData] kept, with the user it is for; null before one is kept. */
    fun getChatToken(): ChatSdkUserAuthData? =
        BasePreferencesManager.getString("chat_sdk_access_token", "").takeIf { it.isNotEmpty() }?.let {
            ChatSdkUserAuthData(it, BasePreferencesManager.getInt("chat_sdk_client_id", -1),
                BasePreferencesManager.getString("chat_sdk_user_id", ""), BasePreferencesManager.getString("chat_sdk_user_name", ""), null)
        }

    /**
     * Core data is created on first use, so either setter can run before the other.
     */
    fun setConversationId(conversationId: String?) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        chatCoreData?.conversationId = conversationId
    }

    fun setPayloadToken(payloadToken: String?) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        chatCoreData?.payloadToken = payloadToken
    }

    @JvmField
    var mqttInitData: MqttInitData? = null

    @JvmField
    var chatCoreData: ChatCoreData? = null

    /** The manager once the chat core is set up ([init]). */
    @JvmField
    var instance: ChatSdkManager? = null

    @JvmField
    val TAG: String = ChatSdkManager::class.java.name
}
