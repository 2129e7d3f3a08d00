package com.zomato.mqtt

class PublishRequest(
        val topic: String,
        val message: String
) : MqttRequest {
    /**
     * Starts QUEUED and changes only through setRequestStatus; the type is always PUBLISH.
     */
    private var status: RequestStatus = RequestStatus.QUEUED
    private val requestType: RequestType = RequestType.PUBLISH
    override fun getRequestStatus(): RequestStatus {
        return status
    }

    override fun setRequestStatus(status: RequestStatus) {
        this.status = status
    }

    override fun getRequestType() = requestType
}
