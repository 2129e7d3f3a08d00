package com.zomato.ui.lib.organisms.snippets.accordion.type7

import com.zomato.ui.lib.data.interfaces.ExpandableSnippetData
import com.zomato.ui.lib.init.providers.UiLibHost

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** Accordion type 7: a header row (image, title, subtitle, chevron) over the snippets it opens. */
data class AccordionSnippetDataType7(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, ExpandableSnippetData {
    /** Whether the accordion is open (is_expanded, absent meaning closed). */
    override var expanded: Boolean
        get() = isExpanded == true
        set(value) { isExpanded = value }

    @Transient private var curated: List<UniversalRvData>? = null

    /** The snippets it opens, as list items: made once, so that closing finds the same ones. */
    override val curatedExpandedSnippets: List<UniversalRvData>?
        get() = curated ?: UiLibHost.provider?.convertSnippets(items)?.also { curated = it }
}
