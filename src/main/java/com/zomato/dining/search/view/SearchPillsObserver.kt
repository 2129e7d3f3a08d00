/*
 * Handles two LiveData streams for the search fragment by type code. Type 0 flushes pending
 * measurement events while the fragment has an activity. Any other code takes a map of filter id
 * to count and writes those counts into the titles of matching pills. The pill row is the first
 * HorizontalPillRvData in the adapter with list type MIXED_PILLS, and each map key is matched
 * against a pill's filter parentModelID. Only pills whose append config asks for a count are
 * changed, and each changed pill is reported to the adapter with an ItemUpdated payload that names
 * its index and data.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.ResourceUtils
import java.util.HashMap

class SearchPillsObserver(val fragment: DiningSearchV14Fragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        with(fragment) {
            when (type) {
                0 -> {
                    // activity is null once the fragment is detached, so no flush happens then.
                    if (activity != null) {
                        MeasurementEventKeyProvider.communicator.flushEvents()
                    }
                }
                else -> {
                    // Unchecked cast: keys are treated as strings and values as numbers below, and
                    // a value that is not a Number throws.
                    val filterCounts = value as HashMap<*, *>?
                    if (filterCounts != null && filterCounts.size > 0) {
                        // Only the first mixed pills row is updated, and without one the counts
                        // are dropped.
                        val pillsRowIndex = getAdapter().items.indexOfFirst {
                            it is HorizontalPillRvData && it.listType == "MIXED_PILLS"
                        }
                        if (pillsRowIndex != -1) {
                            val pillsRow = getAdapter().getItem(pillsRowIndex) as? HorizontalPillRvData
                            for (entry in filterCounts.entries) {
                                // Find the pill whose filter matches this entry's key
                                val pillIndex = pillsRow?.horizontalListItems?.indexOfFirst { item ->
                                    item is PillRenderer.PillData && item.data is FilterObject.FilterItem &&
                                        (entry.key as String?).equals(
                                            (item.data as? FilterObject.FilterItem)?.parentModelID,
                                            ignoreCase = true
                                        )
                                }
                                // Null when the row or its items are missing and -1 when no pill
                                // matches, and both skip this entry. Matching ignores case, and a
                                // null key matches a pill whose parentModelID is null.
                                if (pillIndex != null && pillIndex != -1) {
                                    val pillData = pillsRow?.horizontalListItems?.get(pillIndex) as PillRenderer.PillData
                                    val filterItem = pillData.data
                                    if (filterItem is FilterObject.FilterItem &&
                                        filterItem.filterTitleAppendConfig?.shouldAppendCountInTitle == true
                                    ) {
                                        // A count of 0 restores the base title, which is the
                                        // config title if set and otherwise the current text.
                                        if ((entry.value as Number).toInt() == 0) {
                                            filterItem.textData?.let { textData ->
                                                textData.text = filterItem.filterTitleAppendConfig?.title?.text
                                                    ?: filterItem.textData?.text
                                            }
                                        } else {
                                            filterItem.textData?.let { textData ->
                                                val title = filterItem.filterTitleAppendConfig?.title?.text
                                                    ?: filterItem.textData?.text
                                                // A nonzero count is formatted with the
                                                // text_with_number string from the same base title
                                                // and the raw count value.
                                                textData.text = ResourceUtils.getString(R.string.text_with_number, title, entry.value)
                                            }
                                        }
                                        // The text is changed in place on the item the adapter
                                        // already holds, so the adapter must be notified for the
                                        // change to be shown.
                                        getAdapter().notifyItemChanged(
                                            pillsRowIndex,
                                            HorizontalPillVR.Payload.ItemUpdated(pillIndex, pillData)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
