/*
 * Receives messages, timestamp sync calls and the list of topics that were unsubscribed.
 */
package com.zomato.mqtt

interface MqttSubscriber {
    fun onMessage(topic: String, message: String)

    fun onSyncTimestamp(timestamp: Long)

    fun onTopicsUnsubscribed(topics: Array<out String>)
}
