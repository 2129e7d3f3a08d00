package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.init.ChatSdkDependencies
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.mqtt.MqttCredentials
import com.zomato.mqtt.MqttSubscriber
import com.zomato.mqtt.Subscription

/**
 * Connects the chat's MQTT client (the one [MqttSessionHolder] holds) with the user's credentials
 * and subscribes this subscriber to [topics]; without a client nothing connects.
 */
@Suppress("UNUSED_PARAMETER")
fun MqttSubscriber.connect(
    username: String,
    password: String,
    ttl: Int,
    topics: List<Subscription>,
    dependencies: ChatSdkDependencies
) {
    MqttSessionHolder.client?.diffSubscribe(ArrayList(topics), this, MqttCredentials(username, password, ttl))
}
