package com.zomato.mqtt

/**
 * Every implementation here starts at QUEUED and has a fixed request type.
 */
interface MqttRequest {
    fun getRequestStatus(): RequestStatus
    fun setRequestStatus(status: RequestStatus)
    fun getRequestType(): RequestType
}
