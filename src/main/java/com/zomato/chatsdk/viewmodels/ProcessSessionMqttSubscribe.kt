/*
 * Connects vm.subscriber using the MQTT auth data and topics from initData; both arguments are
 * null when initData is null.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.connectAndSubscribe

class ProcessSessionMqttSubscribe (private val vm: ChatSDKMainActivityVM) {
    suspend operator fun invoke() {
        connectAndSubscribe(
            vm.subscriber,
            vm.initData?.mqttAuthData,
            vm.initData?.mqttTopicList(),
        )
    }
}
