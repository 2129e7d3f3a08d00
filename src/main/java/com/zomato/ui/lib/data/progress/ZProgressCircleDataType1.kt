/*
 * Gson data for a progress-circle snippet. The top-level fields point to nested ProgressData,
 * RibbonData, FooterData and CardDetailData, and each of these is read from its own key. The
 * snippet and progress titles use ZTextData, while the other texts use TextData. Every class here
 * is Serializable.
 */
package com.zomato.ui.lib.data.progress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A progress circle with a title, subtitle, a ribbon at the top and a footer.
 */
data class ZProgressCircleDataType1(
    @Expose @SerializedName("title") val titleData: ZTextData? = null,
    @Expose @SerializedName("subtitle") val subTitleData: ZTextData? = null,
    @Expose @SerializedName("progress") val progressData: ProgressData? = null,
    @Expose @SerializedName("progress_circle_size") val progressCircleSize: Int? = null,
    @Expose @SerializedName("ribbon") val ribbonData: RibbonData? = null,
    @Expose @SerializedName("footer") val footerData: FooterData? = null,
    @Expose @SerializedName("card_detail") val cardDetailData: CardDetailData? = null
) : UniversalRvData, Serializable {

    /**
     * The arc's active and inactive colours, with the text and icon shown with the progress; the
     * title is ZTextData, the subtitle TextData.
     */
    data class ProgressData(
        /** The part done, from 0 to 1. */
        @Expose @SerializedName("progress_value") val progressValue: Float? = null,
        @Expose @SerializedName("active_color") val activeColor: ColorData? = null,
        @Expose @SerializedName("inactive_color") val inactiveColor: ColorData? = null,
        @Expose @SerializedName("title") val titleData: ZTextData? = null,
        @Expose @SerializedName("subtitle") val subTitleData: TextData? = null,
        @Expose @SerializedName("icon") val iconData: IconData? = null
    ) : Serializable

    /**
     * The ribbon's text and colour, its alignment as a free string and its per-corner radii. The
     * key "corner_radius" is parsed here into CornerRadiusData, but in CardDetailData the same key
     * is parsed as an Int, so the two must be sent in different forms.
     */
    data class RibbonData(
        @Expose @SerializedName("text") val ribbonText: TextData? = null,
        @Expose @SerializedName("color") val ribbonColor: ColorData? = null,
        @Expose @SerializedName("alignment") val alignment: String? = null,
        @Expose @SerializedName("corner_radius") val cornerRadiusModel: CornerRadiusData? = null
    ) : Serializable

    /**
     * The footer has its own background and corner radii, set apart from the card's.
     */
    data class FooterData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("corner_radius") val cornerRadiusModel: CornerRadiusData? = null
    ) : Serializable

    /**
     * The card around the circle; cornerRadius is a dimension resource.
     */
    data class CardDetailData(
        @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("elevation") val elevation: Float? = null
    ) : Serializable
}
