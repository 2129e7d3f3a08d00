package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/** A rated part of a visit (a dish, the service): its name, the rating given and tags. */
class FeedSnippetType12Data(
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("rating") var ratingSnippet: RatingSnippetItemData? = null,
    @Expose @SerializedName("tags") var tags: List<TagData>? = null
) : FeedPostRow() {
    var layoutConfigData: LayoutConfigData? = null
}
