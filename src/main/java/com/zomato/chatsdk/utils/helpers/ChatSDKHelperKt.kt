/*
 * Glues the chat SDK's stored session, injected dependencies and config to UI and MQTT setup. The
 * access token is checked against its stored expiry and, when stale, refreshed through the
 * dependency provider that ChatSdk hands out. Pubsub responses are turned into auth data and topic
 * configs, and parseMqttConfig also stores MqttInitData on ChatSdkManager before it returns.
 * Success flag and HTTP code pairs from setup steps are folded by combineStepZeroResults, and
 * ChatConfig flags gate sending and media.
 */
package com.zomato.chatsdk.utils.helpers

import android.view.ContextThemeWrapper
import android.view.LayoutInflater

import androidx.fragment.app.FragmentManager

import com.application.zomato.partner.dining.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.zomato.android.zcommons.utils.safeShow
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubsubInfo
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.MqttInitData
import com.zomato.chatsdk.chatuikit.helpers.parseDateToMillis
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.mqtt.MqttSubscriber
import com.zomato.mqtt.Subscription

import java.util.Calendar

suspend fun fetchAndSaveAccessTokenIfNotExists(): Pair<Boolean, Int> {
    val accessToken = BasePreferencesManager.getString("chat_sdk_access_token", "")
    val expiryTime = BasePreferencesManager.getLong("chat_sdk_access_token_expiry_time", -1L)
    val currentTimeSeconds = System.currentTimeMillis() / 1000
    // Expiry is in seconds and defaults to -1, so a stored token with no expiry is always
    // refreshed; with expiry 1000 and now 1000, it refreshes too.
    val needsGeneration = accessToken.isEmpty() || currentTimeSeconds >= expiryTime

    if (needsGeneration) {
        val tokenData = ChatSdk.run {
            ensureInitializedQuietly(
                errorCode = ChatSDKErrorCode.ERROR_DEPENDENCY_NOT_AVAILABLE_ACCESS_TOKEN_GENERATION
            ) { dependencies ->

                dependencies.accessTokenProvider().refreshAccessToken()

            }
        }
        // A null tokenData gives false to -1, so a missing response is reported as failure with no
        // HTTP code.
        val token = tokenData?.userAuthData?.token
        val httpCode = tokenData?.httpCode ?: -1
        tokenData?.userAuthData?.let {
            ChatSdkManager.saveUserAuthData(it)
        }
        // Success means a token came back, even if the HTTP code is not 200.
        return (token != null) to httpCode
    }

    // No refresh was needed, so this reports success with -1 as the code, the same convention
    // combineStepZeroResults uses.
    return true to -1
}

fun BaseBottomSheetProviderChatSDKFragment.applyChatSdkTheme(inflater: LayoutInflater) {
    val contextThemeWrapper = ContextThemeWrapper(context, R.style.UnifiedChatSDKTheme)
    ChatSdk.run {
        ensureInitializedQuietly(
            errorCode = ChatSDKErrorCode.ERROR_DEPENDENCY_NOT_AVAILABLE_CHAT_SDK_THEME_PROVIDER
        ) { dependencies ->

            contextThemeWrapper.theme.applyStyle(
                dependencies.chatSDKThemeProvider().themeResId,
                true
            )

        }
    }

}

fun PubsubInfo?.toMqttTopicConfig(): MqttTopicConfig? {
    if (this == null) return null
    val topic = this.topic
    val qos = this.qos
    // Both fields are required, and qos is converted with toInt.
    if (topic == null || qos == null) return null

    return ChatSdkManager.run {
        MqttTopicConfig(topic, qos.toInt())
    }
}

fun subscribeTopics(
    subscriber: MqttSubscriber,
    topics: List<MqttTopicConfig>?
): Boolean {
    topics?.forEach {
        val topic = it.topic

        // This stops at the first topic that isSubscribed reports as not subscribed; a null or
        // empty list returns true.
        if (ChatSdkManager.run { isSubscribed(subscriber, topic) } == false) {
            return false
        }
    }

    return true
}

fun FragmentManager?.showDateRangePicker(
    data: ChatInputDateRangePickerData?,
    onComplete: (() -> Unit)?
) {
    // The lower bound comes from maxStartDate, and the fallback is today minus 5 days; the upper
    // bound falls back to today plus 5. For example, on the 10th the window is the 5th to the
    // 15th.
    val minStartDate = data?.maxStartDate?.run {
        parseDateToMillis()
    } ?: Calendar.getInstance().run {
        add(Calendar.DATE, -5)
        timeInMillis
    }
    val maxEndDate = data?.maxEndDate?.run {
        parseDateToMillis()
    } ?: Calendar.getInstance().run {
        add(Calendar.DATE, 5)
        timeInMillis
    }

    val constraints = CalendarConstraints.Builder().apply {
        setStart(minStartDate)
        setEnd(maxEndDate)
        // setStart and setEnd only limit which months can be browsed, so the validator with the
        // same bounds is what blocks days outside the window.
        setValidator(DateRangeValidator(minStartDate, maxEndDate))
    }.build()

    val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker().apply {
        setTheme(R.style.UnifiedChatSDKCalendarTheme)
        setCalendarConstraints(constraints)
        // A null selectedPair leaves the picker with nothing preselected.
        setSelection(data?.selectedPair?.toPair())
    }.build()

    dateRangePicker.safeShow(this, "date_range_picker")

    // This runs only on the positive button, and onComplete does not receive the chosen range.
    dateRangePicker.addOnPositiveButtonClickListener {
        onComplete?.invoke()
    }
}

fun PubSubConfigResponse?.parseMqttConfig(): Pair<MqttAuthData, MqttTopicConfig>? {
    val username = this?.config?.client?.username
    val password = this?.config?.client?.password
    val ttl = this?.config?.client?.keepAliveTime
    val clientId = this?.config?.client?.clientID
    val url = this?.config?.broker?.url
    val presencePath = this?.presence
    val topic = this?.userPubSub?.topic
    val qos = this?.userPubSub?.qos

    // Validating all the parameters
    if (
        username == null || password == null ||
        clientId == null || url == null ||
        presencePath == null || topic == null ||
        qos == null || ttl == null) {
        return null
    }

    // This is a side effect on shared state, made before the pair is returned.
    ChatSdkManager.mqttInitData = MqttInitData(
        mqttClientId = clientId,
        mqttServerUri = url,
        mqttPresenceConfig = presencePath
    )

    return MqttAuthData(
        mqttUserName = username,
        mqttPassword = password,
        keepAliveTime = ttl
    ) to MqttTopicConfig(
        topic = topic,
        qos = qos
    )
}

/**
 * The first failure's code wins: [(true,200),(false,401),(false,500)] gives (false,401), and an
 * empty list gives true to -1.
 */
fun combineStepZeroResults(stepZeroResult: List<Pair<Boolean, Int>>): Pair<Boolean, Int> {
    stepZeroResult.forEach {
        if (!it.first) {
            return false to it.second
        }
    }

    return true to -1
}

fun connectAndSubscribe(
    subscriber: MqttSubscriber,
    mqttAuthData: MqttAuthData?,
    mqttTopicConfigList: List<MqttTopicConfig>?) {

    // With null auth data, nothing connects.
    mqttAuthData?.run {

        // A null topic list still connects, with no subscriptions.
        val topicProvider = mqttTopicConfigList?.map {
            Subscription(topic = it.topic, qos = it.qos)
        }.orEmpty()

        ChatSdk.run {
            ensureInitialized(
                errorCode = ChatSDKErrorCode.ERROR_DEPENDENCY_NOT_AVAILABLE_MQTT
            ) { dependencies ->
                subscriber.connect(
                    username = mqttUserName,
                    password = mqttPassword,
                    ttl = keepAliveTime,
                    topics = topicProvider,
                    dependencies = dependencies
                )
            }
        }
    }
}

/** Whether texts typed together go to the server in one call (off unless the app config turns it on). */
fun isSendMultipleMessagesEnabled(): Boolean = ChatConfig.featureFlags?.sendMultipleMessages == true

fun isChatFlagEnabled(): Boolean {
   // Null feature flags mean the chat is off.
   return ChatConfig.featureFlags?.chatEnabled == true
}

/**
 * Returns true if any of five kinds (camera, audio, location, contact, library) is enabled in
 * config and not disabled by the window state, since && binds tighter than ||. A null window state
 * disables nothing; for example, audio enabled with empty camera types still gives true.
 */
fun ChatWindowState?.canSendMedia() =
    !ChatConfig.cameraConfig.allowedMediaTypes.isNullOrEmpty() &&
            this?.disableCameraUpload != true ||
    ChatConfig.audioConfig.isEnabled == true &&
            this?.disableAudioMessage != true ||
    ChatConfig.locationConfig.isEnabled == true &&
            this?.disableLocationMessage != true ||
    ChatConfig.contactConfig.isEnabled == true &&
            this?.disableContactMessage != true ||
    !ChatConfig.libraryConfig.allowedMediaTypes.isNullOrEmpty() &&
            this?.disableLibraryUpload != true
