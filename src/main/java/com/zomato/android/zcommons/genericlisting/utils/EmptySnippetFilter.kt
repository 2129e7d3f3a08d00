/*
 * Wraps a snippet response in a list only when its snippet is EmptySnippetData; any other snippet
 * type gives an empty list.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

private object EmptySnippetFilter : Function1<SnippetResponseData, List<UniversalRvData>> {
    override operator fun invoke(snippetResponseData: SnippetResponseData): List<UniversalRvData> {
        val result = mutableListOf<UniversalRvData>()
        if (snippetResponseData.snippetData is EmptySnippetData) {
            (snippetResponseData.snippetData as EmptySnippetData).shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset
            result.add(snippetResponseData.snippetData as UniversalRvData)
        }
        return result
    }
}
