/*
 * Pairs an event type with an optional payload that defaults to null.
 */
package com.zomato.commons.events

data class Event(
    val type: EventType,
    val data: Any? = null,
)
