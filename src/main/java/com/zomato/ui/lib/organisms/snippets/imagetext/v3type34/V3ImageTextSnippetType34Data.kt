/*
 * Holds the parsed JSON for an image text v3 type 34 snippet: a right icon, two buttons, title,
 * subtitle, tag, two images, a bottom separator, a bottom tooltip, a list of subtitle items, a
 * layout config and the click action. Gson fills each field from its @SerializedName key and
 * leaves absent keys null. bottomRadius is the only var, so it alone can change after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * leftImage (key left_image) and imageData (key image) are separate fields. subtitleItemsData is
 * null, not empty, when its key is missing.
 */
data class V3ImageTextSnippetType34Data(
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_tool_tip") val bottomToolTipData: BottomToolTipData? = null,
    @Expose @SerializedName("bottom_radius") var bottomRadius: Float? = null,
    @Expose @SerializedName("subtitle_items") val subtitleItemsData: List<SubtitleItemData>? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** One row of the instruction strip: an icon and its text. */
    data class SubtitleItemData(
        @Expose @SerializedName("icon") val iconData: IconData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    /**
     * The payload under bottom_tool_tip: a title, a left image, a background color and a border
     * color, each null when absent.
     */
    data class BottomToolTipData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColorData: ColorData? = null
    ) : Serializable
}
