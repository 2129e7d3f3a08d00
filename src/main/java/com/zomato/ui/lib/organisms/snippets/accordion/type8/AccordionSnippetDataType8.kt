package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** Accordion type 8: a header row (image, title, subtitle, chevron) over the snippets it opens. */
data class AccordionSnippetDataType8(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("expand_collapse_config") val expandCollapseConfig: ExpandCollapseConfig? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /** Whether the accordion is open, and the button that opens or closes it in each state. */
    data class ExpandCollapseConfig(
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
        @Expose @SerializedName("expand_button") val expandButton: ButtonData? = null,
        @Expose @SerializedName("collapse_button") val collapseButton: ButtonData? = null
    ) : Serializable
}
