package com.jalmevel.mxdiningv2.helpers

import com.zomato.commons.events.EventType

/**
 * The event that the table-reservation home listens to for its filter pills.
 */
object PillsEvent : EventType {
    override fun getKey(): String = PillsEvent::class.java.canonicalName!!
}
