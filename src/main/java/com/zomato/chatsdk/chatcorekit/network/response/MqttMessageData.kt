package com.zomato.chatsdk.chatcorekit.network.response

/** One MQTT payload: its type and its data, as MqttMessageJsonDeserializer reads them. */
class MqttMessageData(val type: String? = null, val data: Any? = null)
