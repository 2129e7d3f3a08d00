package com.zomato.mqtt

import org.eclipse.paho.android.service.k_2

/**
 * Bridges Paho MQTT Android Service logs into ZMqttClient's listener
 */
internal class MqttLogBridge(
    private val client: ZMqttClient
) : k_2 {

    /**
     * Forwarded with a null exception, so the listener gets the same callback as the exception
     * path.
     */
    override fun a(tag: String, message: String) {
        client.listener?.onPublishFailed(tag, message, null)
    }

    override fun b(tag: String, message: String) {
        // Not forwarded to the listener
    }

    override fun c(tag: String, message: String, exception: Exception?) {
        client.listener?.onPublishFailed(tag, message, exception)
    }
}
