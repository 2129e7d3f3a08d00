/*
 * Forwards results from the confirm-location screen to the host's search view model, the host's
 * title or the fragment's progress view, with caseIndex choosing both the cast and the target.
 * Null values are skipped for the address result, the search query and the in-progress flag.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.MessageData
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.ui.atomiclib.data.text.TextData

class ConfirmLocationResultObserver(val fragment: ConfirmLocationFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val addressResult = value as AddressResultModel?
                if (addressResult != null) {
                    fragment.hostRef?.get()?.searchViewModel?.onAddressResult(addressResult)
                }
            }
            1 -> {
                val messageData = value as MessageData?
                fragment.hostRef?.get()?.searchViewModel?.setSecondaryMessage(messageData)
            }
            2 -> {
                // This cast is to a non-null type, so a null title throws instead of reaching
                // updateTitle.
                val title = value as TextData
                fragment.hostRef?.get()?.updateTitle(title)
            }
            3 -> {
                val query = value as String?
                if (query != null) {
                    fragment.viewModel.setSearchQuery(query)
                }
            }
            4 -> {
                val inProgress = value as Boolean?
                if (inProgress != null) {
                    fragment.hostRef?.get()?.searchViewModel?.setInProgress(inProgress)
                }
            }
            else -> {
                // Only true shows the progress view, and both false and null hide it.
                val show = value as Boolean?
                fragment.progressView?.visibility = if (show == true) View.VISIBLE else View.GONE
            }
        }
    }
}
