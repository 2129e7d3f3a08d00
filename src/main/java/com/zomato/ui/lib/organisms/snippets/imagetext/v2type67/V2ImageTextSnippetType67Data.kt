/*
 * Models the type 67 snippet as Gson reads it, including a pager's items and scroll state, and
 * builds ZViewPagerV2Data for it through two companion helpers. createViewPagerData wraps the
 * snippet's own items, while createCarouselData builds a pager from any list plus display options.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The pager fields (pagerScrollState, currentPosition, nextPosition, items, zViewPagerData) and
 * the two ZTextData fields are var, so a holder can write pager progress back into the parsed
 * object; the rest are fixed after parsing.
 */
data class V2ImageTextSnippetType67Data(
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("pager_scroll_state") var pagerScrollState: Int? = null,
    @Expose @SerializedName("current_position") var currentPosition: Int? = null,
    @Expose @SerializedName("next_position") var nextPosition: Int? = null,
    @Expose @SerializedName("items") var items: List<UniversalRvData>? = null,
    @Expose @SerializedName("rating_snippet_item") val ratingSnippetItemData: RatingSnippetItemData? = null,
    @Expose @SerializedName("z_title_text") var zTitleTextData: ZTextData? = null,
    @Expose @SerializedName("z_subtitle_text") var zSubtitleTextData: ZTextData? = null,
    @Expose @SerializedName("top_left_images") val topLeftImages: List<ImageData>? = null,
    @Expose @SerializedName("item") val item: SnippetResponseData? = null,
    @Expose @SerializedName("z_view_pager") var zViewPagerData: ZViewPagerV2Data? = null,
    @Expose @SerializedName("top_left_image") val topLeftImage: ImageData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /**
     * createViewPagerData passes only items, so every other pager option keeps ZViewPagerV2Data's
     * default, and null items stay null. createCarouselData takes a List<*> and keeps only
     * UniversalRvData elements, so [cardA, "x", null] becomes [cardA]; its autoScrollDuration is
     * layoutConfigData.autoScrollDuration converted with toInt(), or null when either one is null.
     */
    companion object {
        /** The card's pager: its items, paged one by one. */
        @JvmStatic
        fun createViewPagerData(data: V2ImageTextSnippetType67Data): ZViewPagerV2Data = ZViewPagerV2Data(items = data.items)

        /** A carousel of cards that pages by itself when autoScroll is on, at the layout's pace. */
        @JvmStatic
        fun createCarouselData(
            itemList: List<*>,
            layoutConfigData: LayoutData?,
            autoScroll: Boolean,
            showInlineIndicator: Boolean,
            cornerRadius: Int,
            ignoreImageConstraints: Boolean,
            defaultBackgroundColorData: ColorData?
        ): ZViewPagerV2Data = ZViewPagerV2Data(
            items = itemList.filterIsInstance<UniversalRvData>(),
            enableAutoScroll = autoScroll,
            autoScrollDuration = layoutConfigData?.autoScrollDuration?.toInt(),
            defaultBackgroundColorData = defaultBackgroundColorData,
            showInlineIndicator = showInlineIndicator,
            cornerRadius = cornerRadius,
            ignoreImageConstraints = ignoreImageConstraints
        )
    }
}
