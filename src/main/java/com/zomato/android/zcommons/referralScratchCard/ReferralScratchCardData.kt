package com.zomato.android.zcommons.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The scratch card list page: its header (title, subtitle, background image and colours, right
 * icons), the image behind a collapsing header, its snippets, its bottom button, the page's
 * background colour; whether another page follows (asked for with its postback params) and a
 * blocker to run.
 */
data class ReferralScratchCardData(
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("collapsible_bg_image") val collapsibleBgImage: ImageData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("bg_color") val fullScreenBgColor: ColorData? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("blocker") val blockerItemData: BlockerItemData? = null
) : Serializable {

    data class HeaderData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("text_color") val textColor: ColorData? = null,
        @Expose @SerializedName("right_icons") val rightIcons: List<IconData>? = null
    ) : Serializable
}
