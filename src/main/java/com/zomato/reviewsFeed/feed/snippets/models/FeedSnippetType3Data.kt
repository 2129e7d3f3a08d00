package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * The author row of a post: the person, the rating given, tags, icons and a button; the curation
 * sets its offset and corner radii from the snippet's config.
 */
class FeedSnippetType3Data(
    @Expose @SerializedName("rating") var ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("tags") var tags: List<TagData>? = null,
    @Expose @SerializedName("right_button") var rightButton: ButtonData? = null,
    @Expose @SerializedName("right_icon") var rightIcon: IconData? = null,
    @Expose @SerializedName("left_icon") var leftIcon: IconData? = null
) : FeedPersonSnippetData() {
    var shouldAddOffset: Boolean? = null
    var topRadius: Float? = null
    var bottomRadius: Float? = null
}
