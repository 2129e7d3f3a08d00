package com.zomato.reviewsFeed.utils

import com.zomato.commons.events.EventType

/** The reviews feed's event keys. */
object ReviewsFeedTypeUtils {
    /** Posted when the feed must reload, as after a sent feedback. */
    object FORCE_REFRESH : EventType {
        override fun getKey(): String = "reviews_feed_force_refresh"
    }
}
