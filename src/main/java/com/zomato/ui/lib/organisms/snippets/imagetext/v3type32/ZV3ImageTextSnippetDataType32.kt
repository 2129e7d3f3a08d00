/*
 * Holds the parsed JSON for an image text v3 type 32 snippet: an image, a title and five subtitle
 * slots, top and bottom containers with their heights, tags, a stepper, colors, a border,
 * selection state and the click action. Gson fills each field from its @SerializedName key and
 * leaves absent keys null. Two members can change after parsing: isSelected on the snippet and
 * count on its stepper. StepperInterfaceListener passes this object, as the view's currentData, to
 * each stepper callback of ImageTextV3Type32Listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * subtitleData reads subtitle and subtitle1Data reads subtitle1, so they are separate slots. The
 * container heights are plain Int values from the payload, with no unit conversion here, and
 * borderWidth is a Float. topTagsData and bottomTagsData are null, not empty, when their keys are
 * absent.
 */
data class ZV3ImageTextSnippetDataType32(
    @Expose @SerializedName("bottom_container_height") val bottomContainerHeight: Int? = null,
    @Expose @SerializedName("top_container_height") val topContainerHeight: Int? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("border_width") val borderWidth: Float? = null,
    @Expose @SerializedName("should_show_radio_button") val shouldShowRadioButton: Boolean? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("selected_bg_gradient") val selectedBgGradient: GradientColorData? = null,
    @Expose @SerializedName("top_tags") val topTagsData: List<TagData>? = null,
    @Expose @SerializedName("bottom_tags") val bottomTagsData: List<TagData>? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // The payload under bottom_container: an optional top separator, a title and a subtitle. Its
    // height is read separately, into bottomContainerHeight on the snippet.
    data class BottomContainerData(
        @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable

    /** The strip over the card: its gradient, sticky title, image, separator and right tag. */
    data class TopContainerData(
        @Expose @SerializedName("bg_gradient") val gradientColorData: GradientColorData? = null,
        @Expose @SerializedName("sticky_title") val stickyTitleData: TextData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("right_tag") val rightTag: TagData? = null
    ) : Serializable

    /** The stepper: its count (kept as it changes), action and limits. */
    data class StepperData(
        @Expose @SerializedName("count") override var count: Int? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("limit_config") override val limitConfigData: ZStepperData.LimitConfigData? = null
    ) : BaseTrackingData(), com.zomato.ui.atomiclib.data.interfaces.StepperData, Serializable
}
