package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.lib.snippets.SnippetResponseData

class RemoveSnippetsPredicate(val id: String) : (SnippetResponseData) -> Boolean {
    /**
     * @param snippetResponseData The [SnippetResponseData]
     * for which this condition is to be judged
     * @return Whether the layout id of the snippet equals [id]
     */
    override fun invoke(snippetResponseData: SnippetResponseData): Boolean {
        // A null layoutData never matches, because id is non-null.
        return this.id == snippetResponseData.layoutData?.id
    }

}
