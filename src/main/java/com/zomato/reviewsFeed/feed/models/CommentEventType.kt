package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventType

/** The event bus key of the feed's comment events: posting, posted, failed and deleted. */
object CommentEventType : EventType {
    override fun getKey(): String = "feed_comment"
}
