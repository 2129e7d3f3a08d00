package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A grid of tags to pick, under a title. */
class FeedbackReviewTagsSnippetData(
    @Expose @SerializedName("header_title") val headerTitle: TextData? = null,
    @Expose @SerializedName("tags") val tags: List<FeedbackReviewTag> = emptyList(),
    @Expose @SerializedName("extra_data") val extraData: FeedbackPostItem? = null
) : UniversalRvData
