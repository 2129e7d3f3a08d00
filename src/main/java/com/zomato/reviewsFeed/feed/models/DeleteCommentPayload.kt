/*
 * Serializable record of the comment id, review id and status string for a comment deletion.
 */
package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

data class DeleteCommentPayload(val commentId: String,
                                val reviewId: String,
                                val status: String) : Serializable
