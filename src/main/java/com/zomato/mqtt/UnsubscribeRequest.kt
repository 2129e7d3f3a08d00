package com.zomato.mqtt

/**
 * Status starts QUEUED; the request type is always UNSUBSCRIBE.
 */
class UnsubscribeRequest(val topics: List<String>) : MqttRequest {
    private var status: RequestStatus = RequestStatus.QUEUED
    private val requestType: RequestType = RequestType.UNSUBSCRIBE
    override fun getRequestStatus() = status

    override fun setRequestStatus(status: RequestStatus) {
        this.status = status
    }

    override fun getRequestType() = requestType
}
