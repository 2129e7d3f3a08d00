/*
 * Maps the cart with DiningItemMapper. Updates match rows to statuses by their Identifiable id;
 * rows with no id, or with no matching status, are left out of the updates.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/** The pay cart's snippets as list items, mapped as the dining pages map theirs. */
class CartCuratorImpl : CartCurator {
    override fun curateItems(items: List<SnippetResponseData>?) = DiningItemMapper.mapItems(items)

    override fun getOrderItemsCardData(items: List<SnippetResponseData>?) =
        items?.firstNotNullOfOrNull { it.snippetData as? OrderItemsCardData }

    override fun getItemUpdates(items: List<UniversalRvData>, statuses: Set<ZomatoPayV3UpdateStatus>) =
        items.mapIndexedNotNull { position, item ->
            val id = (item as? Identifiable)?.id ?: return@mapIndexedNotNull null
            // The first status with the row's id wins, and its snippet is mapped on its own; if
            // that maps to nothing, the row gets no update. For example, rows [A, B] with a status
            // for B give [(1, B')].
            statuses.firstOrNull { it.id == id }?.let { status -> curateItems(listOf(status.snippet)).firstOrNull()?.let { position to it } }
        }

    override fun updateTopStickySnippet(initialData: SnippetResponseData, statuses: Set<ZomatoPayV3UpdateStatus>) =
        statuses.firstOrNull { it.id == (initialData.snippetData as? Identifiable)?.id }?.snippet ?: initialData
}
