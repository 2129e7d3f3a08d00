/*
 * Declares how a feed asks for a page to be loaded or refreshed, keyed by a class, with results
 * going to a Boolean-returning callback.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.reflect.KClass

interface FeedDataListener {

    fun loadFeedPage(params: KClass<*>, callback: (UniversalRvData) -> Boolean)

    fun refreshFeedPage(params: KClass<*>, callback: (UniversalRvData) -> Boolean)
}
