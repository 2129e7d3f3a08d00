package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class V2RestaurantCardDataType11(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: Any? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("rating_snippet_item") val ratingSnippetItemData: Any? = null,
    @Expose @SerializedName("top_right_toggle_button") val topRightToggleButton: ButtonData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: Any? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("is_in_active") var isInActive: Boolean? = null,
    @Expose @SerializedName("border_anim_yfactor") val borderAnimYFactor: Any? = null,
    @Expose @SerializedName("should_animate_border") var shouldAnimateBorder: Boolean? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("content_description") val contentDescription: TextData? = null,
    @Expose @SerializedName("expandable_container") val expandableContainerData: Any? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
