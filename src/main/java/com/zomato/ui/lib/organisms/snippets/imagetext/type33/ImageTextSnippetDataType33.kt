/*
 * Carries one type-33 card: images, a tag, texts, buttons, icons, a colour, an elevation, card UI
 * data, shimmer settings, a tooltip position and two count limits, all read by Gson from their
 * @SerializedName keys. The nested ShimmerInfo is a Serializable data class read from the key
 * shimmer_info.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import com.google.gson.annotations.Expose
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * shouldShowCross is an Int?, not a Boolean, so it holds whatever number the payload sends, or
 * null. elevation, cardUIData and tooltipPositionX are vars that can be changed after parsing, and
 * the rest are vals. maxUserDismissCount and maxImpressionCount are nullable, so null means the
 * payload sent no value. Keys differ from property names: for example, top_right_icon maps to
 * topRightIcon and subtitle2 maps to subtitle2Data.
 */
data class ImageTextSnippetDataType33(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("top_right_icon") val topRightIcon: IconData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("should_show_cross") val shouldShowCross: Int? = null,
    @Expose @SerializedName("elevation") var elevation: Float? = null,
    @Expose @SerializedName("card_ui_data") var cardUIData: CardUIData? = null,
    @Expose @SerializedName("shimmer_info") val shimmerInfo: ShimmerInfo? = null,
    @Expose @SerializedName("tooltip_position_x") var tooltipPositionX: Int? = null,
    @Expose @SerializedName("max_user_dismiss_count") val maxUserDismissCount: Int? = null,
    @Expose @SerializedName("max_impression_count") val maxImpressionCount: Int? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** A shimmer swept over the card [count] times, tinted [bgColor]. */
    data class ShimmerInfo(
        @Expose @SerializedName("count") val count: Int? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : java.io.Serializable
}
