/*
 * Gson model for accordion type 12: a list of tabs, each with its own rows and footer, and
 * tab_config read as a TabConfig for the tab bar. Tabs and rows extend BaseTrackingData, so each
 * carries its own tracking fields, and every part is Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import java.io.Serializable

/** Accordion type 12: tabs, each showing its own list of rows and a footer line. */
data class AccordionSnippetDataType12(
    @Expose @SerializedName("items") val itemsList: List<AccordionSnippetDataType12Tab>? = null,
    @Expose @SerializedName("tab_config") val tabConfig: TabConfig? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * One tab: its title, whether it starts selected, its rows and the footer line under them;
     * isSelected is a val, so a later selection cannot be recorded on this instance.
     */
    data class AccordionSnippetDataType12Tab(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
        @Expose @SerializedName("snippets") val snippets: List<AccordionSnippetDataType12Item>? = null,
        @Expose @SerializedName("footer_title") val footerTitleData: TextData? = null
    ) : BaseTrackingData(), Serializable

    /**
     * One row in a tab: a left title, an image with title and subtitle, a right title and
     * subtitle, a background image and gradient, a border colour, a bottom strip, and a
     * clickAction that fulfils ClickActionProvider.
     */
    data class AccordionSnippetDataType12Item(
        @Expose @SerializedName("left_title") val leftTitleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subTitleData: TextData? = null,
        @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
        @Expose @SerializedName("right_subtitle") val rightSubTitleData: TextData? = null,
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
        @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
    ) : BaseTrackingData(), ClickActionProvider, Serializable

    /**
     * The strip at the bottom of a row: an image, a title and a background colour; a separate
     * class from AccordionSnippetDataType10.BottomContainerData despite the shared name.
     */
    data class BottomContainerData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
