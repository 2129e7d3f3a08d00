package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/** A titled block of a post with an image and a formatted subtitle. */
class FeedSnippetType13Data(
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("subtitle") var subTitleData: TextData? = null
) : FeedPostRow() {
    var layoutConfigData: LayoutConfigData? = null
}
