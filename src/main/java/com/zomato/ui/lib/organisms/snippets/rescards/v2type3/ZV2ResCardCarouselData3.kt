package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZV2ResCardCarouselData3(
    @Expose @SerializedName("enable_scrolling") val enableScrolling: Boolean? = null,
    @Expose @SerializedName("carousel") val carouselData: CarouselData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("is_in_active") var isInActive: Boolean? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: Any? = null,
    @Expose @SerializedName("content_description") val contentDescription: ContentDescriptionData? = null,
    @Expose @SerializedName("current_selected_page") val currentSelectedPage: Any? = null,
    @Expose @SerializedName("visible_cards") val visibleCards: Any? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class CarouselData(
        @Expose @SerializedName("should_auto_scroll") var shouldAutoScroll: Boolean? = null,
        @Expose @SerializedName("current_selected_page") val currentSelectedPage: Any? = null
    ) : Serializable

    data class ContentDescriptionData(
        @Expose @SerializedName("accessibility_text_to_read") val accessibilityTextToRead: Any? = null
    ) : Serializable
}
