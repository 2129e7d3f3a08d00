package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import java.io.Serializable

/**
 * A restaurant card of type 10: its image (greyed when inactive) with a tag on top, the label
 * lines beside the left image, ratings, a bottom strip, the snippets listed inside the card and a
 * bottom button; its background, corner radius (dp) and border.
 */
data class ZV2RestaurantCardType10Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("labels") val labelsArray: List<TextData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("rating_snippets") override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("rating_size") val ratingSize: String? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("top_container") val topContainer: TagData? = null,
    @Expose @SerializedName("is_inactive") override val isInActive: Boolean? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("content_description") val contentDescription: AccessibilityVoiceOverData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, ZResCardBaseData {
    var snippets: List<UniversalRvData>? = null

    /** The strip under the labels: a title on a gradient. */
    data class BottomContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null
    ) : Serializable

    companion object {
        /** The card as the list shows it, from the card the server sent (its snippets are set apart). */
        @JvmStatic
        fun fromNetworkData(data: V2RestaurantCardType10Data): ZV2RestaurantCardType10Data = ZV2RestaurantCardType10Data(
            clickAction = data.clickAction,
            imageData = data.imageData,
            leftImage = data.leftImage,
            labelsArray = data.labelsArray,
            bottomContainer = data.bottomContainer,
            ratingSnippetItemData = data.ratingSnippetItemData,
            ratingSize = data.ratingSize,
            bgColor = data.bgColor,
            cornerRadius = data.cornerRadius,
            border = data.border,
            topContainer = data.topContainer,
            isInActive = data.isInActive,
            bottomButton = data.bottomButton,
            contentDescription = data.contentDescription
        ).apply { extractAndSaveBaseTrackingData(data) }
    }
}
