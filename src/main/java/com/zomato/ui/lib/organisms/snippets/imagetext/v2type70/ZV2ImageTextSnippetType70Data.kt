/*
 * Describes the list-facing image text v2 type 70 snippet, a wide set of optional parts (images,
 * up to seven lines of text, ratings, tags, a stepper, buttons, colors) that Gson fills from JSON
 * keys. Its from factory builds one out of the smaller V2ImageTextSnippetType70Data. It copies the
 * shared image, title, subtitle and tap action, then carries the source's base tracking across,
 * and every other field stays null in that case. TopContainerData nests inside it to hold the top
 * container's color and title.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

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
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.io.Serializable

/**
 * Every field is nullable with a null default, so JSON missing any key still parses, and whatever
 * shows it has to treat each part as optional. shouldAutoApplyGradient, gradientColorArray and
 * cornerRadius are var and may be set after parsing; since they sit in the constructor, changing
 * them also changes equals and hashCode. The top and bottom image tag containers share the
 * ImageTagBottomContainer type.
 */
data class ZV2ImageTextSnippetType70Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("should_auto_apply_gradient") var shouldAutoApplyGradient: Boolean? = null,
    @Expose @SerializedName("gradient_color_array") var gradientColorArray: List<String>? = null,
    @Expose @SerializedName("image_tag_top_container") val imageTagTopContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("image_tag_bottom_container") val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("subtitle6") val subtitle6Data: TextData? = null,
    @Expose @SerializedName("title_bg_gradient") val titleBgGradientData: GradientColorData? = null,
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("optimized_bitmap_width") val optimizedBitmapWidth: Int? = null,
    @Expose @SerializedName("optimized_bitmap_height") val optimizedBitmapHeight: Int? = null,
    @Expose @SerializedName("top_right_image") val topRightImage: ImageData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("rating_count") val ratingCount: Int? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("right_rating") val rightRatingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("top_left_image2") val topLeftImage2Data: ImageData? = null,
    @Expose @SerializedName("top_tag") val topTagData: TagData? = null,
    @Expose @SerializedName("top_right_toggle_button") val topRightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    // @JvmStatic lets Java call from as a static method on the class rather than through
    // Companion.
    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetType70Data): ZV2ImageTextSnippetType70Data = ZV2ImageTextSnippetType70Data(
            clickAction = data.clickAction,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            imageData = data.imageData
        ).apply {
            // apply runs this on the newly built object, so the tracking read from the source is
            // stored on the copy before from returns it.
            extractAndSaveBaseTrackingData(data)
        }
    }

    // Color and title for the top_container key; it implements Serializable so Java serialization
    // can write it.
    data class TopContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
