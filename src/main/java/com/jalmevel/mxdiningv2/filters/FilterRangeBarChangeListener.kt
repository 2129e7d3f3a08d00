/*
 * Forwards range bar drag events to the fragment, storing whichever end moved before asking it to
 * recompute the rating range from the non-null items.
 */
package com.jalmevel.mxdiningv2.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class FilterRangeBarChangeListener(
    private val fragment: FilterV14Fragment,
    private val items: List<FilterObject.FilterItem?>
) : ZVerticalRangeBar.RangeChangeListener {

    override fun onRangeEndChanged(endValue: Int) {
        // This is set before the callback, so the new end value is already stored when
        // onRatingRangeChanged runs.
        fragment.previousEndValue = endValue
        fragment.onRatingRangeChanged(items.filterNotNull())
    }

    override fun onRangeStartChanged(startValue: Int) {
        fragment.previousStartValue = startValue
        fragment.onRatingRangeChanged(items.filterNotNull())
    }
}
