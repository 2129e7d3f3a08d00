/*
 * Carries one type-29 card, split into top, middle, bottom and media containers, plus a click
 * action, a right button, an image, a title, a subtitle and an inactive flag, all read by Gson
 * from their @SerializedName keys. Each nested container is a data class implementing
 * java.io.Serializable. Beside the parsed fields sit mutable values that are not constructor
 * fields: searchedQuery on the card and the Exists flags on the middle and bottom containers. They
 * are therefore left out of equals, hashCode and copy.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.io.Serializable

/**
 * All ten fields default to null. inActive is a nullable Boolean, so absent, false and true are
 * three separate values, and a reader must decide how to treat null.
 */
data class ImageTextSnippetDataType29(
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("in_active") val inActive: Boolean? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("media_container") val mediaContainer: MediaContainerData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The query the list was searched with; the card highlights it in its titles. */
    @Transient var searchedQuery: String? = null

    /** The card's top: its title and ratings. */
    data class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null
    ) : Serializable

    /**
     * The card's middle: a title, subtitles, an info tag and info items. The list sets the three
     * flags when any card of the row has one, so that all cards keep the same rows.
     */
    data class MiddleContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("info_container") val infoContainer: InfoContainerData? = null,
        @Expose @SerializedName("info_items") val infoItems: List<InfoItemData>? = null
    ) : Serializable {
        /**
         * These three are body vars rather than constructor fields, so they start false and can be
         * set after parsing. equals and hashCode ignore them, and a copy() of the container resets
         * all three to false.
         */
        var subtitleExists: Boolean = false
        var infoContainerExists: Boolean = false
        var infoItemsExists: Boolean = false
    }

    /**
     * The tag's text and its colour come from separate keys, tag_text and tag_color, so either can
     * be null on its own.
     */
    data class InfoContainerData(
        @Expose @SerializedName("tag_text") val tagText: TextData? = null,
        @Expose @SerializedName("tag_color") val tagColorData: ColorData? = null
    ) : Serializable

    /**
     * One entry of info_items. Its second line comes from the key subtitle1, not subtitle.
     */
    data class InfoItemData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null
    ) : Serializable

    /**
     * The keys subtitle1 to subtitle3 map to subtitle1Data to subtitle3Data, and end_button maps
     * to endButtonData.
     */
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
        @Expose @SerializedName("end_button") val endButtonData: ButtonData? = null
    ) : Serializable {
        /**
         * Like the middle container's flags, this is a body var that starts false. equals ignores
         * it, and copy() resets it.
         */
        var subtitle3Exists: Boolean = false
    }

    /**
     * shouldHideGradient is the only var here, so it can be changed after parsing. As a nullable
     * Boolean it can be null, false or true. The three images, the three tags and the
     * ImageTagBottomContainer are vals.
     */
    data class MediaContainerData(
        @Expose @SerializedName("should_hide_gradient") var shouldHideGradient: Boolean? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bottom_left_image") val bottomLeftImage: ImageData? = null,
        @Expose @SerializedName("top_trailing_image") val topTrailingImage: ImageData? = null,
        @Expose @SerializedName("bottom_trailing_tag") val bottomTrailingTag: TagData? = null,
        @Expose @SerializedName("bottom_tag") val bottomTag: TagData? = null,
        @Expose @SerializedName("image_tag_bottom_container") val imageTagBottomContainer: ImageTagBottomContainer? = null,
        @Expose @SerializedName("top_trailing_tag") val topTrailingTag: TagData? = null
    ) : Serializable
}
