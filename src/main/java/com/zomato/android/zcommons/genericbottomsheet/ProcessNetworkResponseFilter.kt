/*
 * Turns a snippet response into a list of at most one item. Only EmptySnippetData passes, after
 * its shouldRemoveOffset is set from the snippet config.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

internal object ProcessNetworkResponseFilter : (SnippetResponseData) -> List<UniversalRvData> {
    override fun invoke(snippetResponseData: SnippetResponseData): List<UniversalRvData> {
        return arrayListOf<UniversalRvData>().apply {
            // Null snippetData ends the build early, so the caller gets an empty list.
            val snippetData = snippetResponseData.snippetData ?: return@apply
            // Other snippet types are dropped. A missing config leaves shouldRemoveOffset null.
            if (snippetData is EmptySnippetData) {
                (snippetData as BaseSnippetData).shouldRemoveOffset =
                    snippetResponseData.snippetConfig?.shouldRemoveOffset
                add(snippetData)
            }
        }
    }
}
