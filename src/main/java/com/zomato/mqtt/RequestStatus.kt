package com.zomato.mqtt

/** Where a request stands in ZMqttClient's queue: waiting, sent, or sent and no longer wanted. */
enum class RequestStatus { QUEUED, PROCESSING, INVALIDATED }
