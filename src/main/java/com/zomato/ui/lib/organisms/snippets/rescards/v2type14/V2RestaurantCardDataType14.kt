package com.zomato.ui.lib.organisms.snippets.rescards.v2type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class V2RestaurantCardDataType14(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: Any? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: Any? = null,
    @Expose @SerializedName("gradient") val gradient: GradientColorData? = null,
    @Expose @SerializedName("is_in_active") var isInActive: Boolean? = null,
    @Expose @SerializedName("span_layout_config") val spanLayoutConfig: Any? = null,
    @Expose @SerializedName("visible_cards") val visibleCards: Any? = null,
    @Expose @SerializedName("dummy_bottom_subtitles_view_height") val dummyBottomSubtitlesViewHeight: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
