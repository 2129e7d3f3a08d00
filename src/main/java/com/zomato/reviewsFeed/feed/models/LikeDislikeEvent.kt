package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

/**
 * A like of a post as the screen shows it: the post, whether the user now likes it, and the change
 * to its like count (+1 or -1).
 */
data class LikeDislikeEvent(
    val id: String,
    val likeState: Boolean,
    val likes: Int
) : Serializable
