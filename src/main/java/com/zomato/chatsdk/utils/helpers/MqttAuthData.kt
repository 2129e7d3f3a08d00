/*
 * Holds an MQTT user name, password and keep-alive time in mutable, Serializable fields.
 */
package com.zomato.chatsdk.utils.helpers

import java.io.Serializable

data class MqttAuthData(var mqttUserName: String, var mqttPassword: String, var keepAliveTime: Int) : Serializable
