package com.zomato.restaurantkit.newRestaurant.utils

/**
 * One row of the response cache: a response's bytes kept under its url, with its type, how long
 * it stays valid ([expiry], -1 for ever) and when it was stored.
 */
class SexyResponseQuery(
    val url: String,
    val type: String,
    val expiry: Long,
    val timestamp: Long,
    val resId: Long,
    val response: ByteArray
)
