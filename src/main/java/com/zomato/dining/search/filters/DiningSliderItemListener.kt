/*
 * Turns a slider position into one filter item and makes that item, together with baseKey, the
 * slider's applied keys. The position is 1-based against items. The header text is set from the
 * chosen item's label, and the applied keys change only when that item has a key and a
 * filterManager exists.
 */
package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.commons.helpers.NullSafeUtils

class DiningSliderItemListener(
    val items: List<FilterItem>,
    val fragment: DiningFilterFragment,
    val baseKey: String
) : ZVerticalRangeBar.RangeLabelListener {

    override fun onValueChanged(value: Int) {
        // The slider value is 1-based, so value 3 reads items[2]; the header shows the label
        // followed by " +", or just " +" when no item or text is found.
        val selectedItem: FilterItem? = NullSafeUtils.getOrNull(value - 1, items)
        fragment.selectedItem = selectedItem
        fragment.rangeBarHeaderTitle?.let { header ->
            header.text = "${selectedItem?.textData?.text ?: ""} +"
        }

        selectedItem?.key?.let { selKey ->
            fragment.filterManager?.let { manager ->
                val set = HashSet<String>().apply {
                    add(baseKey)
                    add(selKey)
                }
                // Removes the keys the slider last added from the applied-key set and records
                // baseKey and the new key as the slider's keys. It then adds them to the applied
                // set, so a moved slider replaces its old keys instead of adding to them.
                val appliedKeys = manager.getAppliedKeys()
                val ratingKeys = manager.ratingSliderKeys
                appliedKeys.removeAll(ratingKeys)
                ratingKeys.clear()
                ratingKeys.addAll(set)
                appliedKeys.addAll(set)
                manager.notifySelectionChanged()
            }
        }
    }
}
