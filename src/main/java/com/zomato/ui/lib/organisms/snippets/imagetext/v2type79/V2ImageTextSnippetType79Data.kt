/*
 * Carries the image text v2 type 79 snippet as Gson reads it: a selectable card with left and
 * right containers, a left button, an image, several text lines, colors for selected and
 * unselected states, layout config and alignment flags. The right container can hold a button,
 * icon, image, timer, texts and a stepper whose count can change. isSelected, cornerRadius,
 * isTimerFinished and the stepper count are var, so they can change after parsing, while
 * shouldShowRightButtonLoader lives outside the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.TimerData
import java.io.Serializable

data class V2ImageTextSnippetType79Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainerData? = null,
    @Expose @SerializedName("button_left") val buttonLeft: ButtonData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData? = null,
    @Expose @SerializedName("stroke_width") val strokeWidth: Int? = null,
    @Expose @SerializedName("un_selected_bg_color") val unSelectedBgColor: ColorData? = null,
    @Expose @SerializedName("un_selected_border_color") val unSelectedBorderColor: ColorData? = null,
    @Expose @SerializedName("snippet_bgcolor") val snippetBGColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("snippet_bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("bg_gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("should_use_decoration") val shouldUseDecoration: Boolean? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("is_selection_disabled") val isSelectionDisabled: Boolean? = null,
    @Expose @SerializedName("right_button_drawable_padding") val rightButtonDrawablePadding: Int? = null,
    @Expose @SerializedName("should_top_align_right_button") val shouldTopAlignRightButton: Boolean? = null,
    @Expose @SerializedName("should_top_align_right_title") val shouldTopAlignRightTitle: Boolean? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Set by the right button's listener when the tap should show the loader in its place. */
    var shouldShowRightButtonLoader: Boolean? = null

    // Its image gets its own layout config, separate from the outer layout_config; it implements
    // Serializable for Java serialization.
    data class LeftContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("image_layout_config") val imageLayoutConfigData: LayoutConfigData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("icon") val icon: IconData? = null
    ) : Serializable

    // Inside this class StepperData resolves to the nested type below, not the interface of the
    // same name, so stepper carries the count, bottom text and limit config. isTimerFinished is
    // var, so it can be changed after parsing.
    data class RightContainerData(
        @Expose @SerializedName("button") val button: ButtonData? = null,
        @Expose @SerializedName("icon") val icon: IconData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("timer") val timerData: TimerData? = null,
        @Expose @SerializedName("is_timer_finished") var isTimerFinished: Boolean? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("stepper") val stepper: StepperData? = null
    ) : Serializable

    /** The right stepper: its count (kept as it changes) and the text under it. */
    data class StepperData(
        @Expose @SerializedName("count") override var count: Int? = null,
        @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("limit_config") override val limitConfigData: ZStepperData.LimitConfigData? = null
    ) : BaseTrackingData(), com.zomato.ui.atomiclib.data.interfaces.StepperData, Serializable
}
