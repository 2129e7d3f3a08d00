/*
 * Adds paged main-feed loading by start offset to the shared actions.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse

interface FeedRepo : FeedActionRepo {
    suspend fun fetchData(start: Int): Resource<FeedAPIResponse>
}
