/*
 * Gson model of an info rail type 5: text lines, images, two buttons, background colour and
 * gradient, separators, a nested bottom snippet and a click action. Several flags and counters are
 * vars, so renderers can change them after parsing, for example to record that the load animation
 * already ran.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The var fields, such as shouldAnimateOnLoad, isAlreadyAnimated, viewPossibleHeight, isGridItem,
 * isFirstRowItem and position, sit in the primary constructor. Changing one therefore changes this
 * object's equals and hashCode.
 */
data class InfoRailType5Data(
    @Expose @SerializedName("bottom_item") val bottomItem: BottomItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("right_image") val rightImageData: ImageData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("should_animate_on_load") var shouldAnimateOnLoad: Boolean? = null,
    @Expose @SerializedName("is_already_animated") var isAlreadyAnimated: Boolean? = null,
    @Expose @SerializedName("view_possible_height") var viewPossibleHeight: Int? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("position") var position: Int? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // snippetData is typed Any, so with no custom adapter Gson fills it with its generic maps,
    // lists, numbers and strings rather than a snippet class.
    data class BottomItemData(
        @Expose @SerializedName("snippet") val snippetData: Any? = null
    ) : Serializable
}
