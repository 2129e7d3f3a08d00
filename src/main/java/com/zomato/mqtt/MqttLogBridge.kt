package com.zomato.mqtt

import org.eclipse.paho.android.service.MqttTraceHandler

/**
 * Bridges Paho MQTT Android Service logs into ZMqttClient's listener
 */
internal class MqttLogBridge(
    private val client: ZMqttClient
) : MqttTraceHandler {

    /**
     * Forwarded with a null exception, so the listener gets the same callback as the exception
     * path.
     */
    override fun traceDebug(tag: String, message: String) {
        client.listener?.onPublishFailed(tag, message, null)
    }

    override fun traceError(tag: String, message: String) {
        // Not forwarded to the listener
    }

    override fun traceException(tag: String, message: String, exception: Exception?) {
        client.listener?.onPublishFailed(tag, message, exception)
    }
}
