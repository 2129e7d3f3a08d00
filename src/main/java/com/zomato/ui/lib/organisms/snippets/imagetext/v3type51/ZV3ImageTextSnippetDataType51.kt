/*
 * Describes a v3 type 51 card as Gson-mapped fields. These cover up to four subtitles with their
 * images, a main image with a border and corner radius, and tags and an image at the corners. They
 * also cover a rating, a bottom button and separator, a stepper with its text, and a snippet
 * height. Keys missing from the payload leave their fields null. The stepper is a nested type that
 * implements the shared stepper data interface, so code written against that interface can read
 * its action and size.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.StepperData as StepperDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * cornerRadius is the only var, so it can be reset after parsing. snippetHeight is nullable, so a
 * missing height is null rather than 0.
 */
data class ZV3ImageTextSnippetDataType51(
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2_image") val subtitle2ImageData: ImageData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle_image") val subtitleImageData: ImageData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("bottom_left_image") val bottomLeftImage: ImageData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("top_right_tag") val topRightTag: TagData? = null,
    @Expose @SerializedName("top_right_image") val topRightImageData: ImageData? = null,
    @Expose @SerializedName("bottom_left_tag") val bottomLeftTag: TagData? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("stepper_text") val stepperTextData: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("snippet_height") val snippetHeight: Int? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // The interface is imported as StepperDataProvider because this class is itself named
    // StepperData. size is var and, like clickAction, overrides an interface member.
    data class StepperData(
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("size") override var size: String? = null
    ) : Serializable, StepperDataProvider
}
