/*
 * Models the type 65 snippet in its richer list form: the four fields it shares with
 * V2ImageTextSnippetType65Data plus top, middle, bottom and media containers, each a nested
 * Serializable data class parsed by Gson. The companion's from() is the bridge from the plain
 * server type, and it fills only the shared fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * clickAction is a var, unlike the other properties, so a holder can replace the action after the
 * object is built.
 */
data class ZV2ImageTextSnippetType65Data(
    @Expose @SerializedName("click_action") override var clickAction: ActionItemData? = null,
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("media_container") val mediaContainer: MediaContainerData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /**
     * from() sets only clickAction, imageData, titleData and subtitleData; the four container
     * properties are left at their null defaults.
     */
    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetType65Data): ZV2ImageTextSnippetType65Data = ZV2ImageTextSnippetType65Data(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).apply {
            // Runs on the new object inside apply, after the constructor, so the instance returned
            // already carries what was extracted from the source.
            extractAndSaveBaseTrackingData(data)
        }
    }

    /**
     * maxContainerHeight is a var, so a height can be stored back onto parsed data; infoItems
     * holds the rows, each an InfoItemData.
     */
    data class MiddleContainerData(
        @Expose @SerializedName("info_items") val infoItems: List<InfoItemData>? = null,
        @Expose @SerializedName("max_container_height") var maxContainerHeight: Int? = null
    ) : Serializable

    /** One info row of the middle container: a title over up to two subtitles. */
    data class InfoItemData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("leading_image") val leadingImage: ImageData? = null
    ) : Serializable

    /**
     * Groups a title, two subtitles and an end button; buttonAction is an action of its own,
     * separate from the snippet's clickAction.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button_action") val buttonAction: ActionItemData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("end_button") val endButtonData: ButtonData? = null
    ) : Serializable

    /**
     * The media area: an image, two trailing tags and an ImageTagBottomContainer, all optional.
     */
    data class MediaContainerData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bottom_trailing_tag") val bottomTrailingTag: TagData? = null,
        @Expose @SerializedName("top_trailing_tag") val topTrailingTag: TagData? = null,
        @Expose @SerializedName("image_tag_bottom_container") val imageTagBottomContainer: ImageTagBottomContainer? = null
    ) : Serializable

    /**
     * rating is a list, so the top container can carry several rating items or none.
     */
    data class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("rating") val ratingSnippetItemData: List<RatingSnippetItemData>? = null
    ) : Serializable
}
