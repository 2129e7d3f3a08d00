/*
 * Feeds loading and address data to the screen, with the branch chosen at construction. Branch 0
 * sets popup data on the host's presenter delegate, and any branch above 2 sets header text there.
 * Branches 1 and 2 go to the fragment's own presenter as a load state and an address request.
 */
package com.zomato.library.locations.search.ui

import androidx.lifecycle.Observer
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.ui.atomiclib.data.text.TextData

class SearchLoadStateObserver(
    val fragment: LocationSearchFragment,
    val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val data = value as Pair<Boolean, TextData>?
                fragment.hostRef?.get()?.getPresenterDelegate()?.setPopupData(data!!)
            }
            1 -> {
                val result = value as Pair<Int, LoadState?>?
                if (result == null) return
                // A pair whose load state is null is dropped before the added check, so no update
                // reaches the presenter.
                val loadState = result.second ?: return
                if (!fragment.isAdded) return
                val listener = fragment.presenterRef?.get()
                if (listener != null) {
                    val first = result.first
                    // The Int half of the pair is passed as the second argument, after the load
                    // state.
                    listener.updateLoadState(loadState, first)
                }
            }
            2 -> {
                val request = value as AddressRequest?
                val listener = fragment.presenterRef?.get()
                if (listener != null) {
                    // A null request is passed through, unlike the load-state branch, which drops
                    // nulls.
                    listener.setAddressRequest(request)
                }
            }
            else -> {
                val data2 = value as TextData?
                fragment.hostRef?.get()?.getPresenterDelegate()?.setHeaderText(data2!!)
            }
        }
    }
}
