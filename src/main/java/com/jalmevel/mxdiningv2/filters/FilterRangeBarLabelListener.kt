/*
 * Maps the range bar's start value to a rating item. It shows that item's text in the header and
 * swaps the slider's keys in the applied set, so only the current rating stays applied.
 */
package com.jalmevel.mxdiningv2.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.commons.helpers.NullSafeUtils

class FilterRangeBarLabelListener(
    private val items: List<FilterObject.FilterItem?>,
    private val fragment: FilterV14Fragment,
    private val key: String
) : ZVerticalRangeBar.RangeLabelListener {

    override fun onValueChanged(startValue: Int) {
        // Range values are read as 1-based positions, so a start value of 3 reads items[2]; a
        // value with no matching item gives null.
        val currentItem = NullSafeUtils.getOrNull(startValue - 1, items)
        fragment.selectedFilterItem = currentItem
        
        fragment.rangeBarHeaderTitle?.let {
            // With no item, the header shows just " +".
            val text = currentItem?.textData?.text ?: ""
            it.text = "$text +"
        }

        currentItem?.key?.let { itemKey ->
            fragment.filterDataManager?.apply {
                val changeKeys = hashSetOf(key, itemKey)
                // The previous slider keys leave the applied set before ratingSliderKeys is
                // cleared; in the other order they would stay applied for good. The hash set
                // merges key and itemKey when they are equal.
                getAppliedKeys().removeAll(ratingSliderKeys)
                ratingSliderKeys.clear()
                ratingSliderKeys.addAll(changeKeys)
                getAppliedKeys().addAll(changeKeys)

                notifySelectionChanged()
            }
        }
    }
}
