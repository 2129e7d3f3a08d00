package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

/** The payload that refreshes a post's rows after its like changes: the post's id and whether it is liked now. */
data class PostLikePayload(val post: String?, val isLiked: Boolean = false) : Serializable
