package com.zomato.library.locations.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.MessageData
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Same dispatch pattern. Any index above 4 toggles the progress view.
 */
class ConfirmLocationResultObserver(val fragment: ConfirmLocationFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            0 -> {
                val t = it as AddressResultModel?
                if (t != null) {
                    fragment.hostRef?.get()?.searchViewModel?.onAddressResult(t)
                }
            }
            1 -> {
                val messageData = it as MessageData?
                fragment.hostRef?.get()?.searchViewModel?.setSecondaryMessage(messageData)
            }
            2 -> {
                // The cast is not nullable, so this stream must always emit a title.
                val title = it as TextData
                fragment.hostRef?.get()?.updateTitle(title)
            }
            3 -> {
                val query = it as String?
                if (query != null) {
                    fragment.viewModel.setSearchQuery(query)
                }
            }
            4 -> {
                val inProgress = it as Boolean?
                if (inProgress != null) {
                    fragment.hostRef?.get()?.searchViewModel?.setInProgress(inProgress)
                }
            }
            else -> {
                val show = it as Boolean?
                fragment.progressView?.visibility = if (show == true) View.VISIBLE else View.GONE
            }
        }
    }
}
