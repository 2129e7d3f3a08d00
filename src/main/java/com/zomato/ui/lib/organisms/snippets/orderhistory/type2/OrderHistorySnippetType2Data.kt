/*
 * Holds an order history type 2 snippet, with Gson annotations mapping each field to its JSON key:
 * a top container, a bottom container, a list of OrderHistorySnippetType2Item rows, and an image,
 * title, subtitle and tap action. The top container groups titles, a tag, several images, a right
 * button, a separator, a colour and its own tap action. The bottom container groups a separator, a
 * rating container, a button list, several subtitles with an icon, and a gradient. Every field is
 * nullable with a null default.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Each entry in items is itself BaseSnippetData and UniversalRvData.
 */
data class OrderHistorySnippetType2Data(
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("items") val items: List<OrderHistorySnippetType2Item>? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The JSON key click_action fills containerClickAction here, a name kept apart from the
     * snippet's own clickAction. imageTag and imageTag2 are ImageData read from image_tag and
     * image_tag2.
     */
    data class TopContainerData(
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("top_container_separator") val topContainerSeparator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("tag") val tag: TagData? = null,
        @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("left_title") val leftTitleData: TextData? = null,
        @Expose @SerializedName("secondary_image") val secondaryImageData: ImageData? = null,
        @Expose @SerializedName("image_tag") val imageTag: ImageData? = null,
        @Expose @SerializedName("image_tag2") val imageTag2: ImageData? = null,
        @Expose @SerializedName("click_action") val containerClickAction: ActionItemData? = null
    ) : Serializable

    /**
     * The JSON keys are spelled unevenly: subTitle4Data reads sub_title4 but its icon reads
     * subtitle4_icon, while the other subtitles use subtitle2 and subtitle3.
     */
    data class BottomContainerData(
        @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("rating_container") val ratingContainer: RatingContainerData? = null,
        @Expose @SerializedName("buttons") val buttons: List<ButtonData>? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
        @Expose @SerializedName("sub_title4") val subTitle4Data: TextData? = null,
        @Expose @SerializedName("subtitle4_icon") val subtitle4IconData: IconData? = null
    ) : Serializable

    /**
     * Holds a title, a RatingSnippetItemData and its own tap action.
     * OrderHistoryType2RatingContainer is a separate type that holds an Int rating instead.
     */
    data class RatingContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("rating_snippet") val ratingSnippet: RatingSnippetItemData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
