package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class V2ImageTextSnippetDataType34(
    @Expose @SerializedName("bottom_container") val bottomContainer: V2ImageTextSnippetDataType34BottomContainer? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ButtonData? = null,
    @Expose @SerializedName("current_animation_state") val currentAnimationState: Any? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("title_min_lines") val titleMinLines: Int? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle_min_lines") val subtitleMinLines: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image2") val image2Data: ImageData? = null,
    @Expose @SerializedName("should_show_image2") var shouldShowImage2: Boolean? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("image_gradient") val imageGradientData: GradientColorData? = null,
    @Expose @SerializedName("stroke_width") val strokeWidth: Int? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
