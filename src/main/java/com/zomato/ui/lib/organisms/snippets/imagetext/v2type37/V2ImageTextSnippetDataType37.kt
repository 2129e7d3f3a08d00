/*
 * Holds the parsed fields of a type-37 snippet: a right button, a nested mid container, a click
 * action, two grid-placement flags, an image, a title and a subtitle. Each is null when its JSON
 * key is missing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * isGridItem and isFirstRowItem are vars, so they can be set after parsing. Changing either one,
 * or the nested isExpanded, alters this item's equals and hashCode.
 */
data class V2ImageTextSnippetDataType37(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("mid_container") val midContainer: MidContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Implements java.io.Serializable. isExpanded is a var that stays null until the JSON key
     * supplies it or code sets it.
     */
    data class MidContainerData(
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null
    ) : Serializable
}
