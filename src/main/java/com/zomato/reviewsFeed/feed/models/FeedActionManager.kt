package com.zomato.reviewsFeed.feed.models

/**
 * The feed's actions on posts, people and comments: each shows at once on the screen and then goes
 * to the server.
 */
interface FeedActionManager {
    suspend fun handleLikeDislikeEvent(postId: String, isLiked: Boolean)

    suspend fun handleFollowUnfollowEvent(userId: String, isFollowing: Boolean)

    fun postComment(entityId: String, reviewId: String, commentId: String)

    suspend fun editComment(entityId: String, reviewId: String, commentId: String)

    fun deleteComment(entityId: String, reviewId: String)
}
