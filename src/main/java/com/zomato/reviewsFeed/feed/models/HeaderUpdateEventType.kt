package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventType

/** The event bus key of a feed row refreshed from elsewhere (a header's new state). */
object HeaderUpdateEventType : EventType {
    override fun getKey(): String = "feed_header_update"
}
