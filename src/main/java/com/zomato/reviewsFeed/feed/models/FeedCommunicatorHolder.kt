package com.zomato.reviewsFeed.feed.models

import android.app.Application
import com.zomato.android.zcommons.init.CommonsInitializer

/**
 * Holds what the app hands the kits at start: its commons communicator and the application.
 */
object FeedCommunicatorHolder {
    @JvmStatic
    lateinit var communicator: CommonsInitializer

    @JvmStatic
    lateinit var application: Application
}
