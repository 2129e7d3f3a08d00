/*
 * Gson model for the type 36 image-text snippet. It holds a top container, a bottom container with
 * several subtitles, a rating, tags and a stepper, a right button, and click and listener
 * payloads. The nested types are either Serializable or extend BaseSnippetData or
 * InteractiveBaseSnippetData. longestTitleText is the only member without Gson annotations, and it
 * is set through setLongestTitleText or by assigning the property.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.io.Serializable

/**
 * subTitle4Visibility and shouldShowRatingView are var, so code can change them after parsing.
 * imageData, titleData and subtitleData override members of InteractiveBaseSnippetData, and
 * clickAction fulfils ClickActionProvider. interaction and clickAction are separate ActionItemData
 * fields read from different keys.
 */
data class ImageTextSnippetDataType36(
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("sub_title4_visibility") var subTitle4Visibility: Int? = null,
    @Expose @SerializedName("should_show_rating_view") var shouldShowRatingView: Boolean? = null,
    @Expose @SerializedName("click_listener") val clickListener: ClickListenerData? = null,
    @Expose @SerializedName("listener") val listener: ListenerData? = null,
    @Expose @SerializedName("show_hide_mid_container") val showHideMidContainer: Boolean? = null,
    @Expose @SerializedName("interaction") val interaction: ActionItemData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The longest bottom title of the row, which every card sizes its title for. */
    var longestTitleText: String? = null
        /**
         * The setter gets the JVM name putLongestTitleText. Otherwise the generated setter and the
         * explicit setLongestTitleText below would have the same JVM signature, taking a String
         * and returning void, and the declarations would clash.
         */
        @JvmName("putLongestTitleText") set

    /**
     * This takes a non-null String, so it cannot clear the value. Assigning the property directly,
     * or calling putLongestTitleText from Java, still accepts null.
     */
    fun setLongestTitleText(text: String) {
        longestTitleText = text
    }

    /**
     * The bottom part of the snippet. Its titleData, subtitleData and clickAction override
     * InteractiveBaseSnippetData, while the subtitles 2, 3, 4 and 6, rating, stepper, tags and
     * colours belong to this type alone. isInActive and shouldExpandDescription are Boolean?, so
     * an absent key gives null, which is distinct from false.
     */
    data class BottomContainerData(
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
        @Expose @SerializedName("subtitle6") val subtitle6Data: TextData? = null,
        @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
        @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
        @Expose @SerializedName("should_expand_description") val shouldExpandDescription: Boolean? = null,
        @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
        @Expose @SerializedName("is_inactive") val isInActive: Boolean? = null,
        @Expose @SerializedName("tags") val tags: List<TagData>? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : InteractiveBaseSnippetData()

    /** The dish's stepper; its bottom text (the customisation note) shows under it. */
    data class StepperData(
        @Expose @SerializedName("bottom_text") val bottomText: TextData? = null
    ) : Serializable

    /**
     * Wraps the single button payload stored under the key in its SerializedName. The payload is
     * null when that key is missing.
     */
    data class ClickListenerData(
        @Expose @SerializedName("on_v2_image_text_snippet_type37_right_button_clicked") val onV2ImageTextSnippetType37RightButtonClicked: ButtonData? = null
    ) : Serializable

    /**
     * Wraps a single ImageData stored under the key in its SerializedName. The image is null when
     * that key is missing.
     */
    data class ListenerData(
        @Expose @SerializedName("on_zv2_image_text_snippet_type47_res_card_click") val onZV2ImageTextSnippetType47ResCardClick: ImageData? = null
    ) : Serializable

    /**
     * The top part of the snippet, with its own click action, a left image, a main image, an
     * ImageTagBottomContainer and a rating. It extends plain BaseSnippetData, so its clickAction
     * overrides nothing, unlike the one in BottomContainerData.
     */
    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("image_tag_bottom_container") val imageTagBottomContainer: ImageTagBottomContainer? = null,
        @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null
    ) : BaseSnippetData()
}
