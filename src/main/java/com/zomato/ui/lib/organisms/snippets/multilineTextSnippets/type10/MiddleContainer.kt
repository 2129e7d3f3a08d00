package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/** The middle of a multiline text type 10: up to four rows (title, tags, separator) in a box of its colours. */
data class MiddleContainer(
    @Expose @SerializedName("items") val items: List<Item>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("border_width") val borderWidth: Float? = null
) : Serializable {
    /** One row. */
    data class Item(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("tags") val tags: List<TagData>? = null,
        @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null
    ) : Serializable
}
