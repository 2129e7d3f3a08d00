/*
 * Request to subscribe one subscriber to a list of topic and QoS subscriptions; it starts as
 * QUEUED.
 */
package com.zomato.mqtt

import java.util.ArrayList

class SubscribeRequest(
        val subscriptions: ArrayList<Subscription>,
        val subscriber: MqttSubscriber
) : MqttRequest {
    override var requestStatus: RequestStatus = RequestStatus.QUEUED
    override val requestType: RequestType = RequestType.SUBSCRIBE
}
