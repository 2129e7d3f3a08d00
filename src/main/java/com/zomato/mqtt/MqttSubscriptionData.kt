/*
 * Serializable pair of a topic and its QoS level.
 */
package com.zomato.mqtt

import java.io.Serializable

data class MqttSubscriptionData(
    val topic: String,
    val qos: Int
) : Serializable
