/*
 * Serializable event payload for a posted comment: comment id, dummyId, review id and integer
 * status.
 */
package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

data class PostCommentPayload(
        val commentId: String,
        val dummyId: String,
        val reviewId: String,
        val status: Int
) : Serializable
