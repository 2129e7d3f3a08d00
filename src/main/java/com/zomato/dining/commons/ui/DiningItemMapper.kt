package com.zomato.dining.commons.ui

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns a dining page's snippets into list items, in their order, through the snippet mapping of
 * the app's provider. A snippet that mapping lists nothing for gives the items its page generates
 * for it (the status page: its scratch card or timer data).
 */
object DiningItemMapper {

    fun mapItems(
        snippetResponseDataList: List<SnippetResponseData>?,
        generateSwipeActionData: ((SnippetResponseData) -> List<UniversalRvData>?)? = null,
    ): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        snippetResponseDataList?.forEach { snippet ->
            val mapped = RequestHeaders.provider?.convertSnippets(listOf(snippet))
            if (!mapped.isNullOrEmpty()) items.addAll(mapped)
            else generateSwipeActionData?.invoke(snippet)?.let { items.addAll(it) }
        }
        return items
    }
}
