package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class V2ImageTextSnippetDataType10(
    @Expose @SerializedName("click_listener") val clickListener: ClickListenerData? = null,
    @Expose @SerializedName("listener") val listener: ListenerData? = null,
    @Expose @SerializedName("show_hide_mid_container") val showHideMidContainer: Boolean? = null,
    @Expose @SerializedName("interaction") val interaction: ActionItemData? = null,
    @Expose @SerializedName("start_shimmer") val startShimmer: Any? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image_scale_type") val leftImageScaleType: ImageData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("top_button") val topButtonData: ButtonData? = null,
    @Expose @SerializedName("right_button2") val rightButton2Data: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class ClickListenerData(
        @Expose @SerializedName("on_v2_image_text_snippet_type37_right_button_clicked") val onV2ImageTextSnippetType37RightButtonClicked: ButtonData? = null
    ) : Serializable

    data class ListenerData(
        @Expose @SerializedName("on_zv2_image_text_snippet_type47_res_card_click") val onZV2ImageTextSnippetType47ResCardClick: ImageData? = null
    ) : Serializable

    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    data class BottomContainerData(
        @Expose @SerializedName("button1") val button1Data: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null
    ) : Serializable
}
