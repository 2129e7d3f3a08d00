/*
 * Maps the server's JSON for an image text v2 type 59 card: a tap action, two buttons, two right
 * icons, grid flags, a position, a gradient, an image and text. Gson fills each from its key and
 * leaves it null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * isGridItem, isFirstRowItem and position are var, so they can be set after parsing as well as
 * read from JSON.
 */
data class V2ImageTextSnippetDataType59(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("right_icon1") val rightIcon1: IconData? = null,
    @Expose @SerializedName("right_icon2") val rightIcon2: IconData? = null,
    @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("position") var position: Int? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Declared in the body, outside the primary constructor, so the data class's equals, hashCode,
     * copy and toString ignore it.
     */
    var shouldShowMargin: Boolean? = null
}
