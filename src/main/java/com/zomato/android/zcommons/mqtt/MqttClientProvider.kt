package com.zomato.android.zcommons.mqtt

import android.content.Context
import com.zomato.mqtt.MqttSubscriber
import com.zomato.mqtt.ZMqttClient

/**
 * Holds the app's MQTT client, which the kits' subscribers (the aero bar's manager) leave through.
 */
object MqttClientProvider {
    @JvmStatic
    var client: ZMqttClient? = null

    @JvmStatic
    fun unsubscribe(context: Context?, subscriber: MqttSubscriber) {
        client?.unsubscribe(subscriber)
    }
}
