package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * Image text v2 type 57: a restaurant-like card with an image (or a carousel of media), a title
 * and subtitle over a gradient, a rating and a tag at the top left. The carousel's page and
 * whether it still scrolls are kept here across rebinds.
 */
data class V2ImageTextSnippetDataType57(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("title") override val title: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitle: TextData? = null,
    @Expose @SerializedName("rating_snippets") val ratingData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: List<MediaSnippetType1Data>? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_action") override val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("enable_scrolling") var enableScrolling: Boolean? = null,
    @Expose @SerializedName("current_selected_page") var currentSelectedPage: Int? = null
) : BaseSnippetData(), ZResCardBaseData {
    /** The gallery built from mediaCarousel. */
    @Transient
    var carouselData: ZCarouselGalleryRvData? = null

    override val ratingSnippetItemData: List<RatingSnippetItemData>? get() = ratingData
}
