/*
 * Implements the shared feed actions over FeedApiService and wraps each request in apiCall, so
 * callers get a Resource rather than a raw response. The class is open, and the feed, people and
 * post repositories extend it to inherit these actions.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.network.utils.apiCall
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionRequest

open class FeedActionRepoImpl(private val apiService: FeedApiService) :
        FeedActionRepo {

    override suspend fun performPostAction(action: FeedPostActionRequest) = apiCall {
        // The whole request object is turned into one JSON string with the shared Gson instance
        // and passed to postActions.
        val json = MxDiningHelper.getGson().toJson(action)
        apiService.postActions(json!!)
    }

    /**
     * NetworkContextHolder.context must be set before this runs, because the !! throws if it is
     * null.
     */
    override suspend fun editCommentAction(
            text: String,
            commentId: String,
            reviewId: String
    ) = apiCall {
        // Comment edits carry the app's client id, with the default network params appended.
        apiService.editReviewComment(
                NetworkUtils.getClientId(NetworkContextHolder.context!!),
                reviewId,
                commentId,
                text,
                NetworkUtils.getDefaultParams()
        )
    }
}
