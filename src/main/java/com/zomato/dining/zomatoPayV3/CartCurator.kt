package com.zomato.dining.zomatoPayV3

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/**
 * Turns the pay cart's snippets into list items.
 */
interface CartCurator {
    fun curateItems(items: List<SnippetResponseData>?): List<UniversalRvData>

    /** The order's items card among the page's snippets, if the page has one. */
    fun getOrderItemsCardData(items: List<SnippetResponseData>?): OrderItemsCardData?

    /** The rows among [items] that [statuses] replace, each with its position and new row. */
    fun getItemUpdates(items: List<UniversalRvData>, statuses: Set<ZomatoPayV3UpdateStatus>): List<Pair<Int, UniversalRvData>>

    /** The top sticky snippet [initialData] as [statuses] leave it. */
    fun updateTopStickySnippet(initialData: SnippetResponseData, statuses: Set<ZomatoPayV3UpdateStatus>): SnippetResponseData
}
