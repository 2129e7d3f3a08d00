package com.zomato.dining.zomatoPayV3

import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/** The pay cart's snippets as list items, mapped as the dining pages map theirs. */
class CartCuratorImpl : CartCurator {
    override fun curateItems(items: List<SnippetResponseData>?) = DiningItemMapper.mapItems(items)

    override fun getOrderItemsCardData(items: List<SnippetResponseData>?) =
        items?.firstNotNullOfOrNull { it.snippetData as? OrderItemsCardData }
}
