package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** One tab: its title, whether it is selected, its action and the snippets of its page. */
interface BaseTabSnippetItem : UniversalRvData {
    var isSelected: Boolean?
    val id: String?
    val titleData: TextData? get() = null
    val subtitleData: TextData? get() = null
    val clickAction: ActionItemData? get() = null
    val tabData: TabSnippetItemTabData? get() = null
    val secondaryClickActions: List<ActionItemData?>? get() = null
    val snippets: List<SnippetResponseData?>? get() = null

    /** The page's snippets once curated into rv items. */
    var curatedChildRvItems: List<UniversalRvData?>?
        get() = null
        set(_) {}
}
