package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import android.widget.ImageView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Image-text v2 type 10: a title and subtitles beside an image or animation, icons on either side,
 * a right button (or right action), a top button, a bottom button and a stepper. The media kit's
 * review toasts build it with title, image, right button, background colour and click action.
 */
data class V2ImageTextSnippetDataType10(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("top_button") val topButtonData: ButtonData? = null,
    @Expose @SerializedName("right_button2") val rightButton2Data: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("layout_config") var layoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("right_action_layout_config") val rightActionLayoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("start_shimmer") var startShimmer: Boolean? = null,
    /** How the left image fills its box; set by the app, not sent by the server. */
    @Transient val leftImageScaleType: ImageView.ScaleType? = null,
    @Expose @SerializedName("id") val id: String? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /** The stepper beside the snippet: its count and the action a step runs. */
    data class StepperData(
        @Expose @SerializedName("count") override val count: Int? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
    ) : com.zomato.ui.atomiclib.data.interfaces.StepperData, Serializable
}
