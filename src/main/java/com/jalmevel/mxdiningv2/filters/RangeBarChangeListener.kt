/*
 * Relays both handles of a vertical range bar to the filter fragment: the moved handle's index is
 * stored on the fragment, then the fragment recomputes the discount range from the filter items
 * given at construction.
 */
package com.jalmevel.mxdiningv2.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class RangeBarChangeListener(
    val fragment: FilterV14Fragment,
    val filterItems: List<FilterObject.FilterItem>,
) : ZVerticalRangeBar.RangeChangeListener {

    /**
     * The index is stored before the recompute so the fragment reads the new start alongside the
     * unchanged end.
     */
    override fun onRangeStartChanged(startIndex: Int) {
        fragment.selectedStartIndex = startIndex
        fragment.onDiscountRangeChanged(filterItems)
    }

    override fun onRangeEndChanged(endIndex: Int) {
        fragment.selectedEndIndex = endIndex
        fragment.onDiscountRangeChanged(filterItems)
    }
}
