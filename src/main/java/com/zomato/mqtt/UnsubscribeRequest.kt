/*
 * Request to unsubscribe the listed topics; it starts as QUEUED.
 */
package com.zomato.mqtt

class UnsubscribeRequest(val topics: List<String>) : MqttRequest {
    override var requestStatus: RequestStatus = RequestStatus.QUEUED
    override val requestType: RequestType = RequestType.UNSUBSCRIBE
}
