package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventType

/** The event bus key of the feedback page's events (a comment deleted from it). */
object FeedbackPageConfig : EventType {
    override fun getKey(): String = "feedback_page"
}
