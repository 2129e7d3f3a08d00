/*
 * Adds paged post loading and a single-post lookup to the shared actions. The companion object
 * holds startIndex as 0.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse

interface FeedPostRepo : FeedActionRepo {
    suspend fun fetchPosts(startIndex: Int): Resource<FeedAPIResponse>
    suspend fun fetchPostInfo(postId: String?, postType: String?): Resource<FeedAPIResponse>

    companion object {
        const val startIndex = 0
    }
}
