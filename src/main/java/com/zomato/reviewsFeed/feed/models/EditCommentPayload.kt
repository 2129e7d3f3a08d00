/*
 * Serializable holder for the nullable id of an edited comment.
 */
package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

data class EditCommentPayload(val id: String?) : Serializable
