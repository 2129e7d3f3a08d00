/*
 * Action parameters holding a single user_id.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedPostActionParamsUserId(
  @Expose @SerializedName("user_id") val userId: String? = null
) : FeedPostActionParams()
