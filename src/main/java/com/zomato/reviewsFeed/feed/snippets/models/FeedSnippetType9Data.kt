/*
 * Gson fills each property from its `@SerializedName` key. Each entry of `horizontalSubtitles`
 * renders through `FeedSubtitleData.toString`: a count of 12 with text "likes" gives "12 likes",
 * and a count of 0 gives an empty string.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData

/** The counts under a post (likes, comments) with the text around them. */
class FeedSnippetType9Data(
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("prefix_text") var prefixText: TextData? = null,
    @Expose @SerializedName("suffix_text") var suffixText: TextData? = null,
    @Expose @SerializedName("horizontal_subtitles") var horizontalSubtitles: List<FeedSubtitleData>? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null
) : FeedPostRow() {
    /**
     * Not parsed from JSON; it stays null after parsing until it is set.
     */
    var layoutConfigData: LayoutConfigData? = null
}
