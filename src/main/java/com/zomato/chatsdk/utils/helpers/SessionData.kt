/*
 * Groups a session's MQTT credentials, conversation ID and the topic configs for the conversation,
 * conversation-user, user and typing channels. Every field is mutable and defaults to null, so any
 * part can be absent.
 */
package com.zomato.chatsdk.utils.helpers

import java.io.Serializable

data class SessionData(
    var mqttAuthData: MqttAuthData? = null,
    var conversationID: String? = null,
    var conversationMqttConfig: MqttTopicConfig? = null,
    var conversationUserMqttConfig: MqttTopicConfig? = null,
    var userMqttConfig: MqttTopicConfig? = null,
    var typingMqttConfig: MqttTopicConfig? = null
) : Serializable
