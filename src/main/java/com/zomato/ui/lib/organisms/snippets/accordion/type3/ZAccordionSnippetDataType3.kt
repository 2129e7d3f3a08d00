package com.zomato.ui.lib.organisms.snippets.accordion.type3

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The accordion type 3 row as the list shows it. The snippets it opens onto are curated by the
 * list builder and kept here, so toggling can add or remove them after the row.
 */
class ZAccordionSnippetDataType3(
    val id: String? = null,
    val imageData: ImageData? = null,
    val titleData: TextData? = null,
    val subtitleData: TextData? = null,
    val rightIcon: IconData? = null,
    var expanded: Boolean = false,
    override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    var curatedExpandedSnippets: List<UniversalRvData> = emptyList()
        private set

    fun setCuratedExpandedSnippets(snippets: List<UniversalRvData>) {
        curatedExpandedSnippets = snippets
    }

    companion object {
        fun fromNetworkData(data: AccordionSnippetDataType3) = ZAccordionSnippetDataType3(
            id = data.id,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            rightIcon = data.rightIcon,
            expanded = data.expanded == true,
            clickAction = data.clickAction
        )
    }
}
