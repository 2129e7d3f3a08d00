/*
 * Common shape of queued client requests: a mutable status and a fixed type.
 */
package com.zomato.mqtt

interface MqttRequest {
    var requestStatus: RequestStatus
    val requestType: RequestType
}
