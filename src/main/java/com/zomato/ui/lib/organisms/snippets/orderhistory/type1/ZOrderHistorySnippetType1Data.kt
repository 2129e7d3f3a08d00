/*
 * Holds an order history type 1 snippet in the shape its view reads: a title container, an info
 * container of text rows, a status strip with a rating and a button, and a top container with its
 * own tap action, plus border, corner radius and elevation settings. fromNetworkData builds one
 * from an OrderHistorySnippetType1Data, copying only the click action, image, title and subtitle
 * and then handing the source to extractAndSaveBaseTrackingData. Every container of the result
 * stays null and the flags keep their defaults.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * enableBorder and elevationRequired default to false, not null, so an absent key reads as off;
 * cornerRadius is a var and may be set after parsing.
 */
data class ZOrderHistorySnippetType1Data(
    @Expose @SerializedName("title_container") val titleContainer: TitleContainerData? = null,
    @Expose @SerializedName("info_container") val infoContainer: InfoContainerData? = null,
    @Expose @SerializedName("enable_border") val enableBorder: Boolean = false,
    @Expose @SerializedName("status_container") val statusContainer: StatusContainerData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("elevation_required") val elevationRequired: Boolean = false,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The title block: a title, a subtitle, a tag and an image.
     */
    data class TitleContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("tag") val tagData: TagData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null
    ) : Serializable

    /**
     * Wraps the list of TextContainerData rows.
     */
    data class InfoContainerData(
        @Expose @SerializedName("text_containers") val textContainers: List<TextContainerData>? = null
    ) : Serializable

    /** One row of the info container: a title, a truncated subtitle and an image. */
    data class TextContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null
    ) : Serializable

    /** The bottom status strip: an image, a title, a rating, a right button and its colours. */
    data class StatusContainerData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val bottomTitle: TextData? = null,
        @Expose @SerializedName("rating") val ratingSnippetData: RatingSnippetItemData? = null,
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : Serializable

    /**
     * Carries only a tap action, kept apart from the snippet-wide clickAction.
     */
    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /**
     * fromNetworkData passes the source's TextData, ImageData and ActionItemData references into
     * the new object and then calls extractAndSaveBaseTrackingData on it with the source. Example:
     * a source carrying only a title gives a result whose titleData is that same TextData. Its
     * containers come out null and enableBorder and elevationRequired come out false.
     */
    companion object {
        /** The snippet as the server sent it (OrderHistorySnippetType1Data), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: OrderHistorySnippetType1Data): ZOrderHistorySnippetType1Data = ZOrderHistorySnippetType1Data(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
