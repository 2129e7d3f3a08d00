/*
 * Replaces the run of adapter items right after an anchor: applyTo finds indexData in the adapter,
 * removes countOfItemsToRemove items after it, then inserts itemsToBeAdded at that same position.
 */
package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterUpdater

data class AdapterUpdateDataProvider(
    val itemsToBeAdded : List<UniversalRvData>?,
    val indexData: UniversalRvData?,
    val countOfItemsToRemove : Int
) : AdapterUpdater {
    override fun applyTo(adapter: UniversalAdapter) {
        val itemIndex = indexData?.let { adapter.items.indexOf(it) } ?: -1
        // A null anchor, or one not found in the adapter, leaves the adapter untouched.
        if (itemIndex != -1) {
            val startingInsertionIndex = itemIndex + 1
            adapter.removeItems(
                startingInsertionIndex,
                countOfItemsToRemove
            )
            itemsToBeAdded?.let { adapter.addItems(startingInsertionIndex, it) }
        }
    }
}
