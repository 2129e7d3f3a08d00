package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttEvent
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.utils.helpers.parseMqttConfig
import com.zomato.commons.events.Event
import com.zomato.mqtt.MqttSubscriber
import kotlinx.coroutines.launch

/**
 * The callback screen's view model. Its updates come over MQTT; after too many MQTT failures
 * since the last reconnect it falls back to polling, until MQTT updates resume.
 */
class CallbackActivityVM(val callbackRepo: CallbackActivityRepo) : ViewModel() {

    /** Why the callback request is started again. */
    enum class RestartCallbackType { RETRY }

    /** MQTT failures since the last reconnect. */
    var mqttFailureCount = 0

    private var polling = false

    /** The user's callback session as the server last sent it. */
    val callbackSession = MutableLiveData<CallbackSession>()

    /** The answers to closing the request, to asking for the call again, and to a restart with its type. */
    val cancelResult = MutableLiveData<ChatCoreBaseResponse<StartCallbackSessionResponse>>()
    val requestAgainResult = MutableLiveData<ChatCoreBaseResponse<StartCallbackSessionResponse>>()
    val retryResult = MutableLiveData<Pair<ChatCoreBaseResponse<StartCallbackSessionResponse>?, RestartCallbackType>>()

    fun updateCallbackSession(session: CallbackSession) {
        callbackSession.value = session
    }

    /** The payload token the callback's session is asked with; only the chat core's set-up gives one. */
    var payloadToken: String? = null

    /**
     * Whether a payload token is held (with -1, as no call is made): without one the SDK's set-up
     * is asked, which nothing here gives; the core takes the token as it stands.
     */
    suspend fun fetchPayloadTokenApiJob(): Pair<Boolean, Int> {
        if (payloadToken == null) ChatSdk.ensureInitializedQuietly()
        ChatSdkManager.setPayloadToken(payloadToken)
        return Pair(payloadToken != null, -1)
    }

    /** The conversation the callback is asked for. */
    var conversationName: String? = null

    /**
     * Asks for the callback of [conversationId] (or finds the one asked for); the session it gets
     * goes to [callbackSession]. Whether that worked, with the HTTP code (-1 without an answer).
     */
    suspend fun getCallbackConversation(conversationId: String?): Pair<Boolean, Int> {
        val response = callbackRepo.callGetOrCreateCallbackSession(conversationId, SupportedActionTypes.create)
        response.body?.session?.let { callbackSession.postValue(it) }
        return Pair(response.status == ChatCoreApiStatus.SUCCESS, response.metaData?.status ?: -1)
    }

    /**
     * Fetches the pub-sub config into [mqttConfig]; one that names no broker leaves the callback's
     * updates to polling.
     */
    suspend fun getPubSubConfig(): Pair<Boolean, Int> {
        val response = callbackRepo.callGetPubSubConfig()
        if (response.body?.config?.broker == null) fallbackToPolling()
        response.body.parseMqttConfig()?.let { (authData, userTopic) ->
            mqttConfig.mqttAuthData = authData
            mqttConfig.userMqttConfig = userTopic
        }
        return Pair(response.status == ChatCoreApiStatus.SUCCESS, response.metaData?.status ?: -1)
    }

    /** The screen's MQTT subscriber (the screen itself), which is connected and subscribed. */
    lateinit var mqttClient: MqttSubscriber

    /** The user's MQTT credentials and topic, as the pub-sub config gives them. */
    val mqttConfig = ChatSDKMainActivityInitData()

    /** The screen's connection banner. */
    val tracker = CallbackConnectionTracker()

    /**
     * The MQTT client's events: once its connection is lost (a disconnected state that is not the
     * process's resume), the screen is connected and subscribed again and fetches the callback's
     * session, which may have changed meanwhile.
     */
    val connectionObserver = Observer<Event> { event ->
        val state = event.data as? ZMqttEvent.ConnectionStateEvent
        if (state != null && !state.isConnected && !state.isRetained) {
            ViewModelCoroutineUtils.getScope(this@CallbackActivityVM).launch {
                startMqttReconnection()
                mqttReconnectionFlow()
            }
        }
    }

    fun isMqttActive(): Boolean = !polling

    fun fallbackToPolling() {
        polling = true
    }

    fun resumeMqttUpdates() {
        polling = false
        mqttFailureCount = 0
    }
}
