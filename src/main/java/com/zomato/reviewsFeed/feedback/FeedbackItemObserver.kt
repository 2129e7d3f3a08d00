/*
 * Applies item-level LiveData events to the feedback list. Mode 0 hands an ActionItemData to the
 * fragment; any other mode applies a batch of position/item pairs to the adapter.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData

class FeedbackItemObserver(val fragment: FeedbackFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                fragment.handleActionItemData(value as ActionItemData)
            }
            else -> {
                // Each pair holds the position to update and the new item for it
                val updates = value as List<*>
                for (update in updates) {
                    val pair = update as Pair<*, *>
                    // The position may be any Number and is converted with toInt(); each update
                    // goes to adapter.updateItem in list order.
                    fragment.adapter.updateItem((pair.first as Number).toInt(), pair.second)
                }
            }
        }
    }
}
