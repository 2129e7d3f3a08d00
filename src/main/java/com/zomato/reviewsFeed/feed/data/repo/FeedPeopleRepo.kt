/*
 * Adds paged reads of a post's likes and of top foodies in a city to the shared actions.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse

interface FeedPeopleRepo : FeedActionRepo {
    suspend fun fetchAllLikes(start: Int, postId: String): Resource<FeedAPIResponse>
    suspend fun fetchTopFoodies(start: Int, cityId: String): Resource<FeedAPIResponse>
}
