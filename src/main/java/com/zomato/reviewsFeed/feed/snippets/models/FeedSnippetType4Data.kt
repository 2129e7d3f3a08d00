/*
 * Gson fills each property from its `@SerializedName` key. Extending `FeedPostRow` gives the row
 * the post's ids, which the curation copies on, so its click action and toggle can be tied to the
 * post.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData

/** The restaurant a post is about: image, name, two subtitles, a tag and the bookmark toggle. */
class FeedSnippetType4Data(
    @Expose @SerializedName("image") var imageData: ImageData? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") var subtitle2Data: TextData? = null,
    @Expose @SerializedName("tag") var tagData: TagData? = null,
    @Expose @SerializedName("right_toggle_button") var rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null
) : FeedPostRow() {
    /**
     * Declared outside the constructor with no JSON key, so it is null after parsing until code
     * assigns it.
     */
    var layoutConfigData: LayoutConfigData? = null
}
