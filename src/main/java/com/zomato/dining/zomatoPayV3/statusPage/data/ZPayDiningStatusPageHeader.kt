/*
 * Mirrors the status page header's JSON, read with Gson: the outer class nests an expanded and a
 * collapsed form. Every field is nullable and defaults to null, so a key missing from the JSON
 * leaves that part null, and each reader must check it. Each class is Serializable, so the header
 * can be serialized along with ZPayDiningStatusPageData and AnimatedView, which hold it.
 */
package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The pay status page's header: the toolbar's icon, the expanded header (colour, image, titles,
 * tag and its card at the bottom) and the collapsed one (colour, titles, icons).
 */
class ZPayDiningStatusPageHeader(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("expanded_header") val expandedHeader: ExpandedHeader? = null,
    @Expose @SerializedName("collapsed_header") val collapsedHeader: CollapsedHeader? = null,
) : Serializable {

    /**
     * The full-height form. It has its own image and a separate background image, four subtitles
     * under distinct keys, and a BottomContainerData card at its base.
     */
    class ExpandedHeader(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
        @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
        @Expose @SerializedName("tag") val tagData: TagData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    ) : Serializable

    /**
     * The compact form. Its background colour and icon list are separate from the outer header's
     * single toolbar icon.
     */
    class CollapsedHeader(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("icons") val icons: List<IconData>? = null,
    ) : Serializable
}
