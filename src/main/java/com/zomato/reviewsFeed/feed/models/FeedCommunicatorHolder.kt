package com.zomato.reviewsFeed.feed.models

import android.app.Application
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.commons.events.EventType

/**
 * Holds what the app hands the kits at start: its commons communicator and the application. The
 * feed's follow events go on the event bus under it.
 */
object FeedCommunicatorHolder : EventType {
    override fun getKey(): String = "feed_follow"

    @JvmStatic
    lateinit var communicator: CommonsInitializer

    @JvmStatic
    lateinit var application: Application
}
