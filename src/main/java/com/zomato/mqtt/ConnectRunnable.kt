/*
 * Reports the client's retry count and whether the process is in the foreground through
 * onRequestComplete, then starts an MQTT connect only if the process lifecycle is at least
 * RESUMED. ZMqttClient.ConnectListener handles the result of that connect.
 */
package com.zomato.mqtt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

internal class ConnectRunnable(private val client: ZMqttClient) : Runnable {

    override fun run() {
        try {
            client.listener?.onRequestComplete(
                    client.retryCount,
                    ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            )
            // Connect only while the app process is in the foreground
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                client.mqttClient.connect(client.buildConnectOptions()).setActionCallback(
                        ZMqttClient.ConnectListener(client)
                )
            }
        } catch (ex: IllegalArgumentException) {
            client.listener?.onPublishStatus(
                    client.mqttClient
                            .clientId, ex.message, false
            )
            client.processQueue()
        }
    }
}
