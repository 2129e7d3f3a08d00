/*
 * Sealed hierarchy of MQTT events, some of which MqttEventReporter posts. Only
 * ConnectionStateEvent declares its parameters with val, so only its arguments can be read after
 * construction.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

sealed class ZMqttEvent {
    class ReconnectEvent(isReconnecting: Boolean) : ZMqttEvent()
    class ConnectionStateEvent(val isConnected: Boolean, val isRetained: Boolean) : ZMqttEvent()
    class PublishEvent(topic: String?, message: String?, qos: Boolean) : ZMqttEvent()
    class ErrorLogEvent(tag: String, message: String, exception: Exception?) : ZMqttEvent()
    class TopicEvent(topic: String?) : ZMqttEvent()
    class FailureEvent(throwable: Throwable?, message: Int?, level: Int) : ZMqttEvent()
    class OnDisconnectSuccess : ZMqttEvent()
}
