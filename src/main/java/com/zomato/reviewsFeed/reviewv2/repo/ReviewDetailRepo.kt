/*
 * Loads a single review and its paged comments from FeedApiService for one fixed postId. Each call
 * runs inside apiCall, so callers receive a Resource rather than the raw response. Like-style
 * actions come from the inherited FeedActionRepoImpl.
 */
package com.zomato.reviewsFeed.reviewv2.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.network.utils.apiCall
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedActionRepoImpl
import com.zomato.reviewsFeed.feed.data.repo.FeedPostRepo

class ReviewDetailRepo(
    private val apiService: FeedApiService,
    private val postId: String
) : FeedActionRepoImpl(apiService), FeedPostRepo {

    /**
     * start is the paging offset, and the comments always belong to the constructor's postId.
     */
    override suspend fun fetchPosts(start: Int): Resource<FeedAPIResponse> {
        return apiCall { apiService.getReviewComments(postId, start, NetworkUtils.getDefaultParams()) }
    }

    override suspend fun fetchPostInfo(
        requestedPostId: String?,
        actionType: String?
    ): Resource<FeedAPIResponse> {
        // Uses the caller's requestedPostId rather than postId; it must be non-null, or the !!
        // assertion throws.
        return apiCall { apiService.getReview(requestedPostId!!, actionType, NetworkUtils.getDefaultParams()) }
    }
}
