/*
 * Declares the two write actions shared by every feed repository, sending a post action and
 * editing a comment, each a suspending call that returns a Resource.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionRequest
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionResponse
import com.zomato.ui.android.snippets.network.data.PostCommentResponse

interface FeedActionRepo {

    suspend fun performPostAction(action: FeedPostActionRequest): Resource<FeedPostActionResponse>

    suspend fun editCommentAction(
        text: String,
        commentId: String,
        reviewId: String
    ): Resource<PostCommentResponse?>
}
