/*
 * Names three kinds of request: subscribe, unsubscribe and publish.
 */
package com.zomato.mqtt

enum class RequestType { SUBSCRIBE, UNSUBSCRIBE, PUBLISH }
