/*
 * Holds the topic, payload, QoS and retain flag for an MQTT last-will message.
 */
package com.zomato.mqtt

data class LastWillConfig(
    val topic: String,
    val payload: String,
    val qos: Int,
    val isRetained: Boolean
)
