/*
 * Gson model for the reply shared by the feed GET endpoints: a page of snippet results with paging
 * fields (has_more, start), plus status, message, server timing and an optional action for when
 * the page opens.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every field is nullable except enableComments, which defaults to false.
 */
data class FeedAPIResponse(
  @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
  @Expose @SerializedName("enable_comments") val enableComments: Boolean = false,
  @Expose @SerializedName("start") val start: Int? = null,
  @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
  @Expose @SerializedName("api_time_ms") val apiTimeMs: Int? = null,
  @Expose @SerializedName("status") val status: String? = null,
  @Expose @SerializedName("message") val message: String? = null,
  @Expose @SerializedName("page_open_action") val pageOpenAction: ActionItemData? = null
)
