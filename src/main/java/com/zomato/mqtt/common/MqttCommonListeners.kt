package com.zomato.mqtt.common

import java.util.concurrent.CopyOnWriteArrayList

/** Listeners told of every MQTT message that a client has read, whichever topic it came on. */
object MqttCommonListeners {
    val listeners = CopyOnWriteArrayList<MqttCommonListener>()
}

interface MqttCommonListener {
    fun onMessageProcessed()
}
