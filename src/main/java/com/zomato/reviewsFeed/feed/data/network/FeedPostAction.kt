/*
 * Models one post action with a type, parameters, numeric id and status.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * params is typed Any, so any object fits.
 */
data class FeedPostAction(
  @Expose @SerializedName("type") val type: String? = null,
  @Expose @SerializedName("params") val params: Any? = null,
  @Expose @SerializedName("id") val id: Int = 0,
  @Expose @SerializedName("status") val status: String? = null
)
