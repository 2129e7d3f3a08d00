/*
 * Applies search results to the screen by branch. Branch 0 shows the map footer. Branch 1 passes
 * an address result to the fragment's presenter. Branch 2 selects or reports a chosen location.
 * Any other branch diffs a curated item list into the fragment's adapter. The list branch is the
 * only one that changes shared state: it replaces the adapter's items in place and then dispatches
 * the computed changes.
 */
package com.zomato.library.locations.search.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.legacyViews.ItemDiffCallback
import com.zomato.library.locations.address.v2.AddressResultModel

class SearchResultsObserver(
    val fragment: LocationSearchFragment,
    val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val locationMapFooter = value as LocationMapFooter?
                fragment.hostRef?.get()?.showMapFooter(locationMapFooter)
            }
            1 -> {
                val addressResultModel = value as AddressResultModel?
                if (!fragment.isAdded) return
                if (addressResultModel == null) return
                val listener = fragment.presenterRef?.get()
                if (listener != null) {
                    listener.onAddressResult(addressResultModel)
                }
            }
            2 -> {
                val result = value as Pair<ZomatoLocation, ResultType>?
                if (result == null) return
                if (!fragment.isAdded) return
                // INTERNAL selects the location on the delegate and EXTERNAL reports a location
                // change; any other ResultType does nothing.
                when (result.second) {
                    ResultType.INTERNAL -> {
                        fragment.hostRef?.get()?.getPresenterDelegate()?.selectLocation(result.first)
                    }
                    ResultType.EXTERNAL -> {
                        fragment.hostRef?.get()?.getPresenterDelegate()?.notifyLocationChanged(result.first)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                val curatedData = value as CuratedData
                // With no adapter the old list is empty, so the diff treats every new item as an
                // insertion, though nothing receives it.
                val oldList = fragment.adapter?.items ?: ArrayList()
                // The copy keeps later changes to curatedData.list from altering the adapter's
                // items.
                val newList = ArrayList(curatedData.list)
                // The diff must be computed before the adapter's list is cleared, because when an
                // adapter exists oldList is that same list object.
                val result_ = DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList))
                val adapter2 = fragment.adapter
                if (adapter2 != null) {
                    // The items are refilled in place and before dispatch, so any holder of
                    // adapter.items stays in step and rebinding reads the new items.
                    adapter2.items.clear()
                    adapter2.items.addAll(newList)
                    result_.dispatchUpdatesTo(AdapterListUpdateCallback(adapter2))
                }
                if (curatedData.scrollToTop) {
                    // The scroll is posted to the recycler view's queue so that it runs after this
                    // update pass rather than during it.
                    fragment.binding.recyclerView.post { fragment.scrollToTop() }
                }
            }
        }
    }
}
