/*
 * Declares the callbacks that push follow, bookmark and comment-submission changes out of a feed.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

interface FeedActionCommunicator {
    fun setFollowState(isFollowing: Boolean?, postId: String)
    fun setBookmarkState(collectionId: Boolean?, profileId: String)
    fun submitComment(text: String, commentId: String, reviewId: String)
}
