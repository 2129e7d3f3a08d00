/*
 * Handles location outcomes by branch. Branch 0 passes an address result to the host's presenter
 * delegate. Branch 1 hands a new location to the location manager together with the current query.
 * Any other branch sets the secondary message.
 */
package com.zomato.library.locations.search.ui

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.v2.AddressResultModel

class SearchLocationObserver(
    val fragment: LocationSearchFragment,
    val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val result = value as Pair<AddressResultModel, ResultType>?
                if (!fragment.isAdded) return
                if (result == null) return
                // Only EXTERNAL results reach the delegate; every other ResultType is ignored in
                // this branch.
                if (result.second == ResultType.EXTERNAL) {
                    val controller = fragment.hostRef?.get()?.getPresenterDelegate()
                    if (controller != null) {
                        controller.onAddressResult(result.first)
                    }
                }
            }
            1 -> {
                val location = value as ZomatoLocation?
                if (location == null) return
                // Without a presenter the query falls back to an empty string, so the location
                // update still happens.
                val currentQuery = fragment.presenterRef?.get()?.currentQuery ?: ""
                ZomatoLocationManager.handleLocationUpdate(location, currentQuery)
            }
            else -> {
                // The message is forwarded without a null check, so null reaches the delegate as
                // is.
                val secondaryMessage = value as MessageData?
                fragment.hostRef?.get()?.getPresenterDelegate()?.setSecondaryMessage(secondaryMessage)
            }
        }
    }
}
