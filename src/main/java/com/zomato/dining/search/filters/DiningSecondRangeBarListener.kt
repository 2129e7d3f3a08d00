/*
 * Passes both thumbs of a second ZVerticalRangeBar to the fragment: each move stores the new value
 * in lastRangeStart or lastRangeEnd, then calls onSingleRangeChanged with the item list given at
 * construction.
 */
package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class DiningSecondRangeBarListener(
    val fragment: DiningFilterFragment,
    val items: List<FilterItem>
) : ZVerticalRangeBar.RangeChangeListener {

    override fun onRangeEndChanged(value: Int) {
        fragment.lastRangeEnd = value
        fragment.onSingleRangeChanged(items)
    }

    override fun onRangeStartChanged(value: Int) {
        fragment.lastRangeStart = value
        fragment.onSingleRangeChanged(items)
    }
}
