/*
 * Subscriber that is also handed each payload together with its topic.
 */
package com.zomato.mqtt

interface MessageSubscriber : MqttSubscriber {
    fun onPayloadReceived(topic: String, payload: String)
}
