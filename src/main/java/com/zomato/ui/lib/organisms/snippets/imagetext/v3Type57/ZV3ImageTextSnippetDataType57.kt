/*
 * Gson model for a type 57 image-text card: background colour, corner radius, a single image plus
 * an image list, a right toggle button, a share button, a tag, a stepper, a title with up to six
 * subtitles, and free-form metadata. Every field is nullable and null when its key is absent. It
 * also implements MetadataInterface and ClickActionProvider. One piece of view state,
 * currentAnimationState, is kept outside the JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZV3ImageTextSnippetDataType57(
    @Expose @SerializedName("card_bg_color") val cardBgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image_data_list") val imageDataList: List<ImageData>? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image1") val image1: ImageData? = null,
    @Expose @SerializedName("right_image") val rightImageData: ImageData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("subtitle6") val subtitle6Data: TextData? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparatorType? = null,
    @Expose @SerializedName("share_button") val shareButton: ButtonData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("stepper") val stepperData: ZStepperData? = null,
    @Expose @SerializedName("metadata") val metadata: Any? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, MetadataInterface {
    /** 1 once the toggle button was tapped and shows its selected state. */
    @Transient var currentAnimationState: Int? = null
}
