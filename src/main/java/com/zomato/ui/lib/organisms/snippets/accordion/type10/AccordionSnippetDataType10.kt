/*
 * Gson model for accordion type 10. All fields default to null, so the class has a no-argument
 * constructor and any key absent from the JSON stays null. isExpanded and isSelected are vars so
 * the open and selected state can be changed on the same instance, and clickAction fulfils
 * ClickActionProvider. The two nested classes hold the bottom area and the rows that open, while
 * the tooltip reuses TooltipSnippetType2Data.ContainerData.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import java.io.Serializable

/**
 * Accordion type 10: a row with a left image, texts and a chevron (rightIconData) that opens a
 * list of rows (expandedContainerData) over a bottom button. The tooltip shows while closed.
 */
data class AccordionSnippetDataType10(
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("tooltip_container") val tooltipContainerData: TooltipSnippetType2Data.ContainerData? = null,
    @Expose @SerializedName("expanded_container") val expandedContainerData: ExpandedContainerData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The area below the opened rows: a button and the separator config read from top_separator.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button") val bottomButton: ButtonData? = null,
        @Expose @SerializedName("top_separator") val topSeparatorData: SnippetConfigSeparator? = null
    ) : Serializable

    /**
     * Wraps the rows that open, read from expanded_container.items; each row is an
     * AccordionSnippetDataType10ExpandedContainerItemData.
     */
    data class ExpandedContainerData(
        @Expose @SerializedName("items") val itemsList: List<AccordionSnippetDataType10ExpandedContainerItemData>? = null
    ) : Serializable
}
