/*
 * Gson reads each constructor property from the JSON key in its `@SerializedName`, and `@Expose`
 * marks it for a Gson that skips unmarked fields. Extending `FeedPostRow` lets the curation copy
 * the post ids onto a person row. The class is open so the suggestion card and the author row
 * subclasses reuse these fields.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * A person in the feed: picture, name, counts (followers, reviews), the follow toggle, and the
 * rating, tags, icons, button and tap action an author row shows.
 */
open class FeedPersonSnippetData(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("image") var imageData: ImageData? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("horizontal_subtitles") var horizontalSubtitles: List<FeedSubtitleData>? = null,
    @Expose @SerializedName("right_toggle_button") var rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("rating") var ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("tags") var tags: List<TagData>? = null,
    @Expose @SerializedName("right_button") var rightButton: ButtonData? = null,
    @Expose @SerializedName("right_icon") var rightIcon: IconData? = null,
    @Expose @SerializedName("left_icon") var leftIcon: IconData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null
) : FeedPostRow() {
    var layoutConfigData: LayoutConfigData? = null
}
