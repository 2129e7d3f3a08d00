package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData

/** A person in the feed: picture, name, counts (followers, reviews) and the follow toggle. */
open class FeedPersonSnippetData(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("image") var imageData: ImageData? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("horizontal_subtitles") var horizontalSubtitles: List<FeedSubtitleData>? = null,
    @Expose @SerializedName("right_toggle_button") var rightToggleButton: ToggleButtonData? = null
) : FeedPostRow() {
    var layoutConfigData: LayoutConfigData? = null
}
