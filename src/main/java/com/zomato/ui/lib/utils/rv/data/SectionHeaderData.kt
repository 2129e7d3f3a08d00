/*
 * Describes a section header read from JSON, with each field bound to the serialized name in its
 * annotation; every field is optional and defaults to null. Unlike the other header types it
 * implements only Serializable, not UniversalRvData, and it nests the pancake types it uses.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * The header of a section: title, subtitles, an icon, rating and tags, a right image and a bottom
 * button, over a background image; pancakeViewData stacks small coloured items beside the title.
 */
data class SectionHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("suffix_tag") val suffixTagData: TagData? = null,
    @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("alignment") val alignment: String? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("pancake_view") val pancakeViewData: PancakeViewData? = null
) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and Kotlin
     * code only ever assigns it null.
     */
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null


    /**
     * maxLimit, title and items come straight from JSON. Nothing here checks items against
     * maxLimit, so a list longer than the limit is kept whole.
     */
    data class PancakeViewData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("max_limit") val maxLimit: Int? = null,
        @Expose @SerializedName("items") val items: List<PancakeItem>? = null
    ) : Serializable

    /**
     * Holds only a background colour per item. As a nested, not inner, class it keeps no reference
     * to a SectionHeaderData.
     */
    data class PancakeItem(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
