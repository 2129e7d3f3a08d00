/*
 * Serializable MQTT client id and server URI, plus optional presence settings holding topic and
 * status codes.
 */
package com.zomato.chatsdk.chatcorekit.utils

import com.zomato.chatsdk.chatcorekit.network.response.MqttPresenceConfig

import java.io.Serializable

data class MqttInitData(
    val mqttClientId: String,
    val mqttServerUri: String,
    val mqttPresenceConfig: MqttPresenceConfig?
) : Serializable
