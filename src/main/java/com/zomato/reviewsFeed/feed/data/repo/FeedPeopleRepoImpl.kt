/*
 * Passes each start offset and id straight to FeedApiService inside apiCall. The post and comment
 * actions come from FeedActionRepoImpl.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.utils.apiCall
import com.zomato.reviewsFeed.feed.data.network.FeedApiService

class FeedPeopleRepoImpl(val apiService: FeedApiService) :
        FeedActionRepoImpl(apiService),
        FeedPeopleRepo {

    override suspend fun fetchAllLikes(start: Int, postId: String) = apiCall {
        apiService.getPostLikes(start, postId)
    }

    /**
     * fetchTopFoodies is backed by getFollowSuggestions.
     */
    override suspend fun fetchTopFoodies(start: Int, cityId: String) = apiCall {
        apiService.getFollowSuggestions(start, cityId)
    }
}
