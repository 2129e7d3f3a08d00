package com.zomato.mqtt

/** The calls of ZMqttClient that its listener is told were queued. */
enum class ExternalRequestType { DIFFSUBSCRIBE, UNSUBSCRIBE, PUBLISH }
