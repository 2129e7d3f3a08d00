/*
 * Pairs an MQTT topic name with its quality-of-service level, both mutable.
 */
package com.zomato.chatsdk.utils.helpers

import java.io.Serializable

data class MqttTopicConfig(var topic: String, var qos: Int) : Serializable
