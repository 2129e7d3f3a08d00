package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventType

/** The event bus key of the feed's like and unlike events. */
object LikeDislikeEventType : EventType {
    override fun getKey(): String = "feed_like_dislike"
}
