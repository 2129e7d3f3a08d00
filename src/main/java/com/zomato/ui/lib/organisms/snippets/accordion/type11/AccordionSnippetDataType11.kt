/*
 * Gson model for accordion type 11: a top container, the list of rows, and the expand settings
 * that decide how many of those rows show; every field is nullable and defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Accordion type 11: a top row and a list of image-and-title rows, of which only the first
 * collapseCount show until the expand text is tapped.
 */
data class AccordionSnippetDataType11(
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("items") val itemsList: List<Item>? = null,
    @Expose @SerializedName("expand_data") val expandData: ExpandData? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * The row above the list: an image with a title and subtitle.
     */
    data class TopContainerData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable

    /**
     * One row of the list, with a main image, a second image read from top_image, and a title.
     */
    data class Item(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable

    /**
     * With 5 items and collapseCount 3, rows 4 and 5 stay hidden while closed; isExpanded is a var
     * so the open state can be stored on this instance, and the two button texts serve the two
     * states.
     */
    data class ExpandData(
        @Expose @SerializedName("expand_button") val expandButton: TextData? = null,
        @Expose @SerializedName("collapse_button") val collapseButton: TextData? = null,
        @Expose @SerializedName("collapse_count") val collapseCount: Int? = null,
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null
    ) : Serializable
}
