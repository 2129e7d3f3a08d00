package com.zomato.reviewsFeed.feed.ui.interactions

import kotlin.jvm.functions.l_2
import kotlin.jvm.internal.k_2

interface FeedDataListener {

    /**
     * Load and refresh take the same parameter and callback types.
     */
    fun loadFeedPage(params: k_2, callback: l_2)

    fun refreshFeedPage(params: k_2, callback: l_2)
}
