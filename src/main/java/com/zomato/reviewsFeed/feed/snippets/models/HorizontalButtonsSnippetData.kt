package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.button.ToggleButtonData

/** The action buttons under a post (like, comment, share), side by side. */
class HorizontalButtonsSnippetData(
    @Expose @SerializedName("buttons") var horizontalButtons: List<ToggleButtonData>? = null
) : FeedPostRow() {
    var layoutConfigData: LayoutConfigData? = null
}
