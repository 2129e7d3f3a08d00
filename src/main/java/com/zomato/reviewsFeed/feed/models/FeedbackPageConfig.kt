package com.zomato.reviewsFeed.feed.models

import com.zomato.chatsdk.chatcorekit.network.response.DeferredAppConfig
import com.zomato.commons.events.EventType

/**
 * The event bus key of the feedback page's events (a comment deleted from it), and the chat's
 * message feedback settings, kept once fetched (a failed fetch drops them).
 */
object FeedbackPageConfig : EventType {
    override fun getKey(): String = "feedback_page"

    @JvmStatic
    var deferredConfig: DeferredAppConfig.Config? = null
}
