package com.jalmevel.mxdiningv2.helpers

import com.zomato.commons.events.EventType

/**
 * The event that a "home" refresh action posts, with the page data to refresh with.
 */
object HomeRefreshEvent : EventType {
    override fun getKey(): String = HomeRefreshEvent::class.java.canonicalName!!
}
