/*
 * Routes changes from the confirm-location screen's observed values into the fragment, with the
 * constructor's type choosing the branch. Types 1 to 3 forward to the fragment's view model, type
 * 4 passes a footer to the host, type 5 drives the loader and button clickability, and any other
 * type recolors the secondary button. Each branch casts the value itself, so an observer must be
 * registered on data of the matching type.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

// `type` selects which of the fragment's observed values this instance handles.
class ConfirmLocationActionObserver(private val fragment: ConfirmLocationFragment, private val type: Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            // The value is ignored here, so any change, including null, triggers a refresh.
            0 -> fragment.refreshAdapterItems()
            1 -> {
                val actionItem = value as ActionItemData?
                if (actionItem != null) {
                    // A null item is dropped, and the view model keeps the item it already has.
                    fragment.viewModel.setActionItem(actionItem)
                }
            }
            2 -> (value as ButtonData?)?.let { fragment.viewModel.setPrimaryButton(it) }
            3 -> {
                if ((value as Boolean?) == true) {
                    // Only true pauses; false and null do nothing.
                    fragment.viewModel.onPause()
                }
            }
            4 -> {
                // A null footer is still passed on to showMapFooter.
                val footer = value as LocationMapFooter?
                fragment.hostRef?.get()?.showMapFooter(footer)
            }
            5 -> {
                // A null value is treated as not loading.
                val showLoader = value as Boolean?
                fragment.progressView?.visibility = if (showLoader == true) View.VISIBLE else View.GONE
                // Both buttons stop taking taps while the loader shows, and take them again once
                // the value is false or null.
                fragment.saveAddressButton?.isClickable = showLoader != true
                fragment.secondaryButton?.isClickable = showLoader != true
            }
            else -> {
                // Only true turns the button red; false and null give grey.
                val enabled = value as Boolean?
                fragment.secondaryButton?.setButtonColor(
                        ResourceUtils.getColor(if (enabled == true) R.color.sushi_red_500 else R.color.sushi_grey_200))
            }
        }
    }
}
