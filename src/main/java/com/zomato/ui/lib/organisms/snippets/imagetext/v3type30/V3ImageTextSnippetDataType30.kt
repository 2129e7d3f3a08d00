/*
 * Holds the parsed JSON for an image text v3 type 30 snippet: two buttons, a message id, a border,
 * a left container, an image, a title with six subtitle slots, two ratings, a stepper and an
 * inactive flag. Gson fills each field from its @SerializedName key; all default to null, so
 * absent keys stay null. The left container nests its own bottom container. The stepper is a
 * nested class that implements the shared StepperData interface by overriding its three members.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import java.io.Serializable

/**
 * subtitleData reads the key subtitle and subtitle1Data reads subtitle1, so both can be present at
 * once. isInactive is the only var among the top-level fields.
 */
data class V3ImageTextSnippetDataType30(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("left_button") val leftButton: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("message_id") val messageId: String? = null,
    @Expose @SerializedName("snippet_border") val snippetBorder: Border? = null,
    @Expose @SerializedName("left_container") val leftContainerData: LeftContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("right_rating") val rightRatingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("is_inactive") var isInactive: Boolean? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // The left-hand block: a background color or image, a main image, a top left image and a
    // bottom container. cornerRadius is a var, so it can be set after parsing.
    data class LeftContainerData(
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
        @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null
    ) : Serializable





    // The interface is written with its full package because this nested class takes the simple
    // name StepperData. count is a val here, so a new count needs a new StepperData, unlike the
    // type 32 stepper, whose count is a var.
    data class StepperData(
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("limit_config") override val limitConfigData: ZStepperData.LimitConfigData? = null,
        @Expose @SerializedName("count") override val count: Int? = null
    ) : Serializable, com.zomato.ui.atomiclib.data.interfaces.StepperData

    // The strip inside LeftContainerData under bottom_container: a title on its own background
    // color.
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable
}
