/*
 * Passes both thumbs of a ZVerticalRangeBar to the fragment: each move stores the new start or end
 * in pendingRangeStart or pendingRangeEnd, then calls onDualRangeChanged with the same item list.
 */
package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class DiningRangeBarListener(
    val fragment: DiningFilterFragment,
    val items: List<FilterItem>
) : ZVerticalRangeBar.RangeChangeListener {

    override fun onRangeEndChanged(value: Int) {
        fragment.pendingRangeEnd = value
        fragment.onDualRangeChanged(items)
    }

    override fun onRangeStartChanged(value: Int) {
        fragment.pendingRangeStart = value
        fragment.onDualRangeChanged(items)
    }
}
