/*
 * Passes the VM's MQTT client, auth data and topic list to connectAndSubscribe.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.connectAndSubscribe

internal fun CallbackActivityVM.startMqttReconnection() {
    connectAndSubscribe(
        mqttClient,
        mqttConfig.mqttAuthData,
        mqttConfig.mqttTopicList()
    )
}
