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
}
