/*
 * The Gson model of a type 10 card exactly as received. It shares its BottomContainer class with
 * ZV2RestaurantCardType10Data. ZV2RestaurantCardType10Data.fromNetworkData copies each constructor
 * field across and passes this object to extractAndSaveBaseTrackingData. snippetResultObject is
 * not copied, and the result's snippets stay null, so the inner snippets must be set by whoever
 * calls it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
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
import com.zomato.ui.lib.snippets.SnippetResponseData

/** A type 10 restaurant card as the server sends it; the snippets inside it come as a result object. */
data class V2RestaurantCardType10Data(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("labels") val labelsArray: List<TextData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: ZV2RestaurantCardType10Data.BottomContainer? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("rating_size") val ratingSize: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("top_container") val topContainer: TagData? = null,
    @Expose @SerializedName("is_inactive") val isInActive: Boolean? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("content_description") val contentDescription: AccessibilityVoiceOverData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Declared in the body, not the constructor, so the data class's equals, hashCode, toString
     * and copy ignore it. Two cards that differ only here compare equal. Gson still sets it by
     * reflection from the snippet_result_object key.
     */
    @Expose @SerializedName("snippet_result_object") val snippetResultObject: SnippetResponseData? = null
}
