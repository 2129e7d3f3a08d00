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
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class V2ImageTextSnippetType67Data(
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("pager_scroll_state") val pagerScrollState: Any? = null,
    @Expose @SerializedName("current_position") val currentPosition: Int? = null,
    @Expose @SerializedName("next_position") val nextPosition: Int? = null,
    @Expose @SerializedName("items") val items: List<Any?>? = null,
    @Expose @SerializedName("rating_snippet_item") val ratingSnippetItemData: Any? = null,
    @Expose @SerializedName("z_title_text") val zTitleTextData: TextData? = null,
    @Expose @SerializedName("z_subtitle_text") val zSubtitleTextData: TextData? = null,
    @Expose @SerializedName("top_left_images") val topLeftImages: List<ImageData>? = null,
    @Expose @SerializedName("item") val item: ItemData? = null,
    @Expose @SerializedName("z_view_pager") val zViewPagerData: ZViewPagerV2Data? = null,
    @Expose @SerializedName("top_left_image") val topLeftImage: ImageData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class ItemData(
        @Expose @SerializedName("snippet") val snippetData: Any? = null
    ) : Serializable
}
