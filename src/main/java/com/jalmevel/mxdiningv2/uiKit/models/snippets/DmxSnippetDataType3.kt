/*
 * Models a snippet that Gson builds from JSON, where each @Expose and @SerializedName pair maps
 * one JSON key to one property. The outer class splits the snippet into top, middle and bottom
 * containers plus a list of item rows, and the nested classes model each part. Every property is
 * nullable and defaults to null, so a missing key leaves it null and readers must check before
 * use.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * isExpanded is the only var, so it can change after parsing, and since it is part of the data
 * class's equals and hashCode, changing it changes how two instances compare. containerItems is a
 * MutableList, so its entries can also be changed in place.
 */
data class DmxSnippetDataType3(
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("container_items") val containerItems: MutableList<ContainerData>? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : MxBaseSnippetData(), UniversalRvData {

    /**
     * titleData and subtitleData are its title and subtitle as holders of them (the "title" and
     * "subtitle" keys). The tags list may hold null entries as well as be null.
     */
    data class TopContainer(
        @Expose @SerializedName("top_title") val topTitleData: TextData? = null,
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
        @Expose @SerializedName("tags") val tags: List<TagData?>? = null,
        @Expose @SerializedName("tag1") val tag1Data: TagData? = null,
        @Expose @SerializedName("top_right_container") val topRightContainer: TopRightContainer? = null
    ) :
        TitleDataHolder, SubtitleDataHolder

    /**
     * Read from the "top_right_container" key of TopContainer; either its text or its icon may be
     * absent.
     */
    data class TopRightContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("icon") val iconData: IconData? = null
    ) : Serializable

    /**
     * Pairs a title and an image with an optional background colour.
     */
    data class MiddleContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable

    /**
     * Each entry of containerItems holds an optional title and subtitle.
     */
    data class ContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable

    /**
     * verticalSubtitles holds one entry per row, and each row lays out its own subtitles and tags.
     */
    data class BottomContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<MxVerticalSubtitleListingData>? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable

    /**
     * Both lists may be null and may also hold null entries; bottomSeparator belongs to this row
     * alone.
     */
    data class MxVerticalSubtitleListingData(
        @Expose @SerializedName("horizontal_subtitles") val horizontalSubtitles: List<TextData?>? = null,
        @Expose @SerializedName("horizontal_tags") val horizontalTags: List<TagData?>? = null,
        @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null
    ) : Serializable
}
