/*
 * Describes an image text v3 type 54 card as Gson-mapped fields. These cover an image with a
 * height, top-left and bottom images, and colours, a gradient, a border and a shadow. They also
 * cover two tags, a list of rating snippets, a title, a subtitle, a tap action and a success
 * action. A bottom container holds a button, a stepper and their own styling and text. Nullable
 * fields stay null when their key is missing. The nested stepper type implements the shared
 * stepper data interface, so stepper code can read its action and size.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * imageHeight is a plain Int that defaults to Int.MIN_VALUE. A card built without that key keeps
 * Int.MIN_VALUE, so a reader can tell a missing height from a sent 0. maxContainerHeight uses null
 * for a missing value instead.
 */
data class V3ImageTextSnippetDataType54(
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("max_container_height") val maxContainerHeight: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image_height") val imageHeight: Int = Int.MIN_VALUE,
    @Expose @SerializedName("bottom_image") val bottomImage: ImageData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("top_left_image_elevation") val topLeftImageElevation: Float? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColorData: ColorData? = null,
    @Expose @SerializedName("gradient") val gradient: GradientColorData? = null,
    @Expose @SerializedName("shadow_color") val shadowColorData: ColorData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("tag2") val tag2: TagData? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // The bottom container keeps its own background, corner radius, border colour, tag and text,
    // separate from those of the card.
    data class BottomContainerData(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
        @Expose @SerializedName("bg_color") val bgData: ColorData? = null,
        @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("tag") val tag: TagData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null
    ) : Serializable

    // The interface is written with its full name because this nested class is itself called
    // StepperData.
    data class StepperData(
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("size") override var size: String? = null
    ) : Serializable, com.zomato.ui.atomiclib.data.interfaces.StepperData
}
