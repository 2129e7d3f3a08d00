package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

object ConvertToSnippetsTransform : (SnippetResponseData) -> List<UniversalRvData> {

    /**
     * @return A list of UniversalRvData to be plugged into the adapter.
     */
    override fun invoke(snippetResponseData: SnippetResponseData): List<UniversalRvData> = ArrayList<UniversalRvData>().apply {
        val snippetData = snippetResponseData.snippetData
        // Only EmptySnippetData is emitted; any other snippet type yields an empty list, so
        // nothing is added to the adapter for it.
        if (snippetData is EmptySnippetData) {
            // Offsets and id are copied over from the response into the snippet data
            snippetData.shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset
            snippetData.shouldAddOffset = snippetResponseData.snippetConfig?.shouldAddOffset
            // A missing layoutData sets the id to null rather than keeping any earlier id.
            snippetData.id = snippetResponseData.layoutData?.id
            add(snippetData)
        }
    }

}
