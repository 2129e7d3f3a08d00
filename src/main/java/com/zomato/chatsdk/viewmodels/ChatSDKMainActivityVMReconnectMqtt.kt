package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.connectAndSubscribe

internal suspend fun ChatSDKMainActivityVM.reconnectMqtt() {
    // Null initData passes null auth data and topics.
    connectAndSubscribe(
        mqttCommunicator = subscriber,
        authData = initData?.mqttAuthData,
        topics = initData?.mqttTopicList()
    )
}
