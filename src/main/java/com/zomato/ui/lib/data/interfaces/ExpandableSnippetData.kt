package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Snippet data that expands to show more snippets.
 */
interface ExpandableSnippetData {
    var expanded: Boolean
    val curatedExpandedSnippets: List<UniversalRvData>?
}
