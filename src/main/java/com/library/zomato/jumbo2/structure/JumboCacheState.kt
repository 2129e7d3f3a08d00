package com.library.zomato.jumbo2.structure

/**
 * How many events the cache holds and when that was last looked at.
 */
data class JumboCacheState(
    val cachedEvents: Int,
    val updatedAt: Long,
)
