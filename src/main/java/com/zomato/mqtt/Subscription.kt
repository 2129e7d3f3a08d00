/*
 * Topic with QoS and a timestamp that defaults to the current time in epoch seconds; @JvmOverloads
 * lets Java callers omit it.
 */
package com.zomato.mqtt

class Subscription @JvmOverloads constructor(
        val topic: String,
        val qos: Int,
        val timestamp: Long = System.currentTimeMillis() / 1000
)
