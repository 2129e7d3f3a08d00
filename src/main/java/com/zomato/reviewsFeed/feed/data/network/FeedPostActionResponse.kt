/*
 * Reply to post actions: an overall status plus a per-action list.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the request, actions here is a list.
 */
data class FeedPostActionResponse(
  @Expose @SerializedName("status") val status: String? = null,
  @Expose @SerializedName("actions") val actions: List<FeedPostAction>? = null
)
