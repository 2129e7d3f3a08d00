package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A blank spacer row: height in dp (or heightInPx when set in code), a background colour and
 * which of its corners are rounded.
 */
data class EmptySnippetData(
    @Expose @SerializedName("height") val height: Int? = null,
    @Transient val heightInPx: Int? = null,
    @Expose @SerializedName("snippet_bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: CornerRadiusData? = null,
) : BaseSnippetData(), UniversalRvData {
    /** Whether the list adds its spacing around the row, and the row's id (the form sheet copies both from the snippet's config and layout). */
    var shouldAddOffset: Boolean? = null
    var id: String? = null

    data class CornerRadiusData(
        @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
        @Expose @SerializedName("is_top_left") val isTopLeft: Boolean? = null,
        @Expose @SerializedName("is_top_right") val isTopRight: Boolean? = null,
        @Expose @SerializedName("is_bottom_left") val isBottomLeft: Boolean? = null,
        @Expose @SerializedName("is_bottom_right") val isBottomRight: Boolean? = null,
        @Expose @SerializedName("is_rounded") val isRounded: Boolean? = null
    ) : Serializable
}
