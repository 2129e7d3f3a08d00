/*
 * Gson model for the type 39 image-text snippet. It also implements ZResCardBaseData, so code
 * written against that interface can read its title, subtitle, image, background colour, both
 * click actions and rating snippets. Fields map to their SerializedName keys. Every field defaults
 * to null except the stepper's sizeType, which defaults to 1 when a StepperData is built without
 * it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import java.io.Serializable

/**
 * Seven members override ZResCardBaseData or ClickActionProvider: bgColor, secondaryClickAction,
 * imageData, subtitle, clickAction, title and ratingSnippetItemData. Their names follow those
 * interfaces, which is why they are title and subtitle rather than titleData. bgColor and
 * cornerRadius are var, so styling can change after parsing. ratingSnippetItemData may be null or
 * an empty list.
 */
data class ImageTextSnippetDataType39(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("secondary_click_action") override val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("subtitle") override val subtitle: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("right_icon1") val rightIcon1: IconData? = null,
    @Expose @SerializedName("right_icon2") val rightIcon2: IconData? = null,
    @Expose @SerializedName("title") override val title: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5: TextData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTagData: TagData? = null,
    @Expose @SerializedName("rating_snippets") override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("image_tag") val imageTag: TextImageTagData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, ZResCardBaseData {
    /** The stepper's size type (see ZStepper: 1 normal … 5 large). */
    data class StepperData(
        @Expose @SerializedName("size_type") val sizeType: Int = 1
    ) : Serializable
}
