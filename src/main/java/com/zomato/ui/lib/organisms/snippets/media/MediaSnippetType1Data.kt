/*
 * Describes a media snippet as Gson reads it: a media block tagged with a type and an id, a
 * top-right tag, an image, a title, a subtitle and a click action. Every field is nullable with a
 * null default, so an absent key simply stays null.
 */
package com.zomato.ui.lib.organisms.snippets.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Implements ClickActionProvider through the overridden clickAction; as a data class, its
 * equality, hashCode and copy cover all six constructor fields.
 */
data class MediaSnippetType1Data(
    @Expose @SerializedName("media_content") val mediaContent: MediaContentData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("top_right_container") val topRightContainer: TopRightContainer? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * mediaData is typed Any, so Gson fills it with its own generic values (maps, lists, strings,
     * numbers), and a reader has to interpret it according to type.
     */
    data class MediaContentData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("media") val mediaData: Any? = null,
        @Expose @SerializedName("id") val id: String? = null
    ) : Serializable

    /** The tag over a medium's top corner: its texts, background and border. */
    data class TopRightContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : Serializable
}
