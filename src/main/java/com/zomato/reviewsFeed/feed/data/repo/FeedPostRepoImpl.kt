/*
 * Looks up a single post through FeedApiService and inherits the shared actions from
 * FeedActionRepoImpl.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.apiCall
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.util.LocationParams

class FeedPostRepoImpl(private val apiService: FeedApiService) :
        FeedActionRepoImpl(apiService),
        FeedPostRepo {

    /**
     * Makes no request and returns Resource.error on every call, whatever startIndex is.
     */
    override suspend fun fetchPosts(startIndex: Int) = Resource.error<FeedAPIResponse>()

    /**
     * postId may be null and is passed on unchanged.
     */
    override suspend fun fetchPostInfo(postId: String?, postType: String?) = apiCall {
        // LocationParams.getLocationParams() is read when the request runs, so it carries the current
        // location.
        apiService.getPostInfo(postId, LocationParams.getLocationParams())
    }
}
