package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.ViewModel

/**
 * The callback screen's view model. Its updates come over MQTT; after too many MQTT failures
 * since the last reconnect it falls back to polling, until MQTT updates resume.
 */
class CallbackActivityVM : ViewModel() {

    /** Why the callback request is started again. */
    enum class RestartCallbackType { RETRY }

    /** MQTT failures since the last reconnect. */
    var mqttFailureCount = 0

    private var polling = false

    fun isMqttActive(): Boolean = !polling

    fun fallbackToPolling() {
        polling = true
    }

    fun resumeMqttUpdates() {
        polling = false
        mqttFailureCount = 0
    }
}
