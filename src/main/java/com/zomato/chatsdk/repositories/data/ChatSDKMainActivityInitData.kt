package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import java.io.Serializable

/**
 * What the chat screen starts from (its fragment's arguments) and learns from the session and
 * pub-sub calls: the conversation, the MQTT credentials and the topics of the user, the
 * conversation and its typing events.
 */
data class ChatSDKMainActivityInitData(
    var conversationId: String? = null,
    var conversationContext: String? = null,
    var payloadArgs: Serializable? = null,
    var mqttAuthData: MqttAuthData? = null,
    var userMqttConfig: MqttTopicConfig? = null,
    var conversationUserMqttConfig: MqttTopicConfig? = null,
    var conversationMqttConfig: MqttTopicConfig? = null,
    var typingMqttConfig: MqttTopicConfig? = null,
) : Serializable {

    /** The topics the screen subscribes to: those that are known. */
    fun mqttTopicList(): List<MqttTopicConfig> =
        listOfNotNull(userMqttConfig, conversationUserMqttConfig, conversationMqttConfig, typingMqttConfig)
}
