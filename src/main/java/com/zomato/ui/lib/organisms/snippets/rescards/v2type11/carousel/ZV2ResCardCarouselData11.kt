package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZV2ResCardCarouselData11(
    @Expose @SerializedName("set_from_network") val setFromNetworkData: Any? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: Any? = null,
    @Expose @SerializedName("carousel") val carouselData: CarouselData? = null,
    @Expose @SerializedName("current_selected_page") val currentSelectedPage: CurrentSelectedPageData? = null,
    @Expose @SerializedName("secondary_click_action") val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("enable_scrolling") val enableScrolling: Boolean? = null,
    @Expose @SerializedName("pager_scroll_state") val pagerScrollState: Any? = null,
    @Expose @SerializedName("next_selected_page") val nextSelectedPage: Any? = null,
    @Expose @SerializedName("is_preload_process_completed") var isPreloadProcessCompleted: Boolean? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class CarouselData(
        @Expose @SerializedName("should_auto_scroll") var shouldAutoScroll: Boolean? = null,
        @Expose @SerializedName("current_selected_page") val currentSelectedPage: Any? = null
    ) : Serializable

    data class CurrentSelectedPageData(
        @Expose @SerializedName("rem") val rem: Any? = null
    ) : Serializable
}
