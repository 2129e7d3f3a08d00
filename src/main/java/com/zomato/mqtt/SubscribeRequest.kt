package com.zomato.mqtt

import java.util.ArrayList

/**
 * All subscriptions belong to one subscriber. The list is stored as passed, not copied, so later
 * changes by the caller show here.
 */
class SubscribeRequest(
        val subscriptions: ArrayList<Subscription>,
        val subscriber: MqttSubscriber
) : MqttRequest {
    private var status: RequestStatus = RequestStatus.QUEUED
    private val requestType: RequestType = RequestType.SUBSCRIBE
    override fun getRequestStatus(): RequestStatus {
        return status
    }

    override fun setRequestStatus(status: RequestStatus) {
        this.status = status
    }

    override fun getRequestType(): RequestType {
        return requestType
    }
}
