package com.zomato.mqtt

class PublishRequest(
        val topic: String,
        val message: String
) : MqttRequest {
    /**
     * Starts QUEUED; the type is always PUBLISH.
     */
    override var requestStatus: RequestStatus = RequestStatus.QUEUED
    override val requestType: RequestType = RequestType.PUBLISH
}
