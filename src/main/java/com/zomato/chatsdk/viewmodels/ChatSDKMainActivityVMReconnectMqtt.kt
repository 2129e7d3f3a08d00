/*
 * Reconnects the view model's MQTT subscriber with the auth data and topic list from its init
 * data, either of which may be null.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.connectAndSubscribe

internal suspend fun ChatSDKMainActivityVM.reconnectMqtt() {
    connectAndSubscribe(
        subscriber = subscriber,
        mqttAuthData = initData?.mqttAuthData,
        mqttTopicConfigList = initData?.mqttTopicList()
    )
}
