package com.zomato.chatsdk.viewmodels

internal suspend fun CallbackActivityVM.mqttReconnectionFlow() {
    tracker.setStatus(200)
    val result = getCallbackConversation(null)
    // Only a false flag puts the connection banner up again. A successful fetch skips it.
    if (result.first == false) {
        tracker.showConnectionError()
    }
}
