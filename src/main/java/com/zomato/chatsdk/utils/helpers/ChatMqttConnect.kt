package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.mqtt.MqttEventReporter
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttConfig
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.init.ChatSdkDependencies
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.mqtt.MqttCredentials
import com.zomato.mqtt.MqttSubscriber
import com.zomato.mqtt.Subscription
import com.zomato.mqtt.ZMqttClient

/**
 * Connects the chat's MQTT client (the one [MqttSessionHolder] holds, made for the broker and
 * client id of the pub-sub config when none is held, reporting to [MqttEventReporter]) with the user's credentials and subscribes
 * this subscriber to [topics]. Runs on the main thread, where the client posts its connects.
 */
@Suppress("UNUSED_PARAMETER")
fun MqttSubscriber.connect(
    username: String,
    password: String,
    ttl: Int,
    topics: List<Subscription>,
    dependencies: ChatSdkDependencies
) {
    val config = ZMqttConfig()
    // A client made for another client id (another user's) is dropped before one is made for this one.
    MqttSessionHolder.client?.let { if (it.mqttClient.clientId != config.getClientId()) MqttSessionHolder.FIRST.disconnect() }
    val client = MqttSessionHolder.client ?: synchronized(MqttSessionHolder) {
        MqttSessionHolder.client ?: ZMqttClient(ChatSdk.getApplicationContext(), config, MqttEventReporter).also { MqttSessionHolder.client = it }
    }
    client.diffSubscribe(ArrayList(topics), this, MqttCredentials(username, password, ttl))
}
