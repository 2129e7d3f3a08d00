/*
 * Callback interface through which the MQTT client reports connection, publish, subscription,
 * message, queue and network events. ConnectRunnable calls onRequestComplete with the retry count
 * and a foreground flag. When a connect attempt throws, it calls onPublishStatus with the client
 * id in the topic slot.
 */
package com.zomato.mqtt

interface MqttClientListener {

    fun onConnected()

    fun onConnectionLost()

    fun onPublishStatus(topic: String?, message: String?, success: Boolean)

    fun onPublishQueued(topic: String)

    fun onPublishFailed(topic: String, message: String, exception: Exception?)

    fun onTopicSubscribed(topic: String)

    fun onTopicStateChanged(serialisedTopics: String)

    fun onUnsubscribed(topics: String)

    /**
     * The state argument defaults to null, so callers may pass only the exception.
     */
    fun onSubscribeFailed(exception: Exception?, state: Int? = null)

    fun onLogMessage(message: String)

    fun onClientError(logMessage: String?)

    fun onMessageReceived(
        topic: String?,
        message: String,
        readTimestamp: Long,
        isRetained: Boolean,
        previousTimestamp: Long
    )

    fun onTimestampUpdated(topic: String, timestamp: Long)

    fun onRequestQueued(requestType: ExternalRequestType, topics: String?)

    fun onDisconnectError(exception: Exception?, requestStateType: Int)

    fun onRequestComplete(queueSize: Int, isQueueProcessed: Boolean)

    fun onConnectivityChanged(isConnected: Boolean)

    fun onNetworkStateChanged(isWifiOn: Boolean, isInternetActive: Boolean)

    fun onSubscriberRegistered(subscriber: MqttSubscriber?, topics: String)

    fun onTopicRemoved(topic: String)
}
