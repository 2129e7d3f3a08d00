/*
 * Disconnects a connected client, with DisconnectListener handling completion; otherwise closes it
 * directly.
 */
package com.zomato.mqtt

internal class DisconnectRunnable(private val client: ZMqttClient) : Runnable {

    override fun run() {
        if (client.isConnected()) {
            client.mqttClient.disconnect()
                .setActionCallback(ZMqttClient.DisconnectListener(client))
        } else {
            client.closeClient()
        }
    }
}
