package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.Border
import java.io.Serializable

/**
 * How a section of snippets is framed: the separator after it (and those above and below it), the border round its items, the
 * radius (dp) of its first item's top and last item's bottom corners, and whether the list drops
 * the usual offset around it or adds one.
 */
class SnippetConfig(
    @Expose @SerializedName("separator") var separator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("border") var border: Border? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") var bottomradius: Float? = null,
    @Expose @SerializedName("should_remove_offset") var shouldRemoveOffset: Boolean? = null,
    @Expose @SerializedName("should_add_offset") var shouldAddOffset: Boolean? = null,
    @Expose @SerializedName("highlight_data") var highlightData: com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightData? = null,
    @Expose @SerializedName("top_separator") var topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_separator") var bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("should_hide") var shouldHide: Boolean? = null,
    @Expose @SerializedName("identifier") var identifier: String? = null
) : Serializable
