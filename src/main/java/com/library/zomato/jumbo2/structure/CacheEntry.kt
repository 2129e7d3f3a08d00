package com.library.zomato.jumbo2.structure

/**
 * A row of the event cache: its id and the payload stored under it.
 */
class CacheEntry(
    val id: Long,
    val payload: JumboPayload?,
)
