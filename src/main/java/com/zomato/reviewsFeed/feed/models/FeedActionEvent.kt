package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

/**
 * A like or follow as the screen shows it: the post or user, whether the user now likes or follows
 * it, and the change to its count (+1 or -1).
 */
data class FeedActionEvent(
    val id: String,
    val hasUserEngaged: Boolean,
    val countOffset: Int
) : Serializable
