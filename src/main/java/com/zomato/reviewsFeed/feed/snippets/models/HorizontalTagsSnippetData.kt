package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

/** A review's tags in two rows, liked and disliked, each behind its icon; collapsed shows two. */
class HorizontalTagsSnippetData(
    @Expose @SerializedName("feed_tags") var feedTags: List<FeedTagData>? = null,
    @Expose @SerializedName("icon_positive") var iconPositive: IconData? = null,
    @Expose @SerializedName("icon_negative") var iconNegative: IconData? = null,
    @Expose @SerializedName("is_collapsed") var isCollapsed: Boolean = false
) : FeedPostRow()
