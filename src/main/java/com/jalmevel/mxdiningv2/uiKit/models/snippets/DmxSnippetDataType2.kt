/*
 * Holds the Gson-mapped data for a snippet made of four optional regions (top, middle, bottom and
 * right containers) plus an expanded flag. The outer class extends MxBaseSnippetData and
 * implements UniversalRvData, so one instance can stand as a list row item. The nested
 * Serializable classes carry each region's text, tag, icon, button and color data.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3.MxVerticalSubtitleListingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Every property is nullable with a null default, so a region whose key is absent from the JSON
 * stays null. isExpanded is the only var, so it can be changed after parsing while the containers
 * stay fixed.
 */
data class DmxSnippetDataType2(
    @Expose
    @SerializedName("top_container")
    val topContainer: TopContainer? = null,

    @Expose
    @SerializedName("middle_container")
    val middleContainer: MiddleContainer? = null,

    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: BottomContainer? = null,

    @Expose
    @SerializedName("right_container")
    val rightContainerData: RightContainer? = null,

    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = null,
): MxBaseSnippetData(), UniversalRvData {

data class TopContainer(
    @Expose
    @SerializedName("title")
    val textData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,

    @Expose
    @SerializedName("subtitle_2")
    val subtitle2Data: TextData? = null,

    @Expose
    @SerializedName("tag")
    val tagData: TagData? = null
): Serializable

/**
 * Each entry in items has the same title, subtitle, subtitle_2 and tag keys as the top container.
 */
data class MiddleContainer(
    @Expose
    @SerializedName("items")
    val items: List<TopContainer>? = null
): Serializable

/**
 * The vertical subtitles, buttons and background color are all optional and independent of each
 * other.
 */
data class BottomContainer(
    @Expose
    @SerializedName("vertical_subtitles")
    val verticalSubtitle: List<MxVerticalSubtitleListingData>? = null,

    @Expose
    @SerializedName("buttons")
    val buttons: List<ButtonData>? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColorData: ColorData? = null
): Serializable

/**
 * The icon and the button are both optional, so either one or neither may be present.
 */
data class RightContainer(
    @Expose
    @SerializedName("icon")
    val iconData: IconData? = null,

    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null
): Serializable


/**
 * Reads its second subtitle from the key subtitle2, while TopContainer reads subtitle_2, so the
 * same JSON does not fill both classes alike.
 */
data class ContainerData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
): Serializable

}
