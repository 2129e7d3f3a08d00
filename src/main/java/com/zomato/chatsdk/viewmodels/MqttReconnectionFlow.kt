package com.zomato.chatsdk.viewmodels

internal suspend fun CallbackActivityVM.mqttReconnectionFlow() {
    tracker.setStatus(200)
    val result = getCallbackConversation(null)
    // Only a false flag triggers ensureInitialized. A successful fetch skips it.
    if (result.first == false) {
        tracker.ensureInitialized()
    }
}
