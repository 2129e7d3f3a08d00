/*
 * Forwards values from observed streams of the confirm-location screen to the fragment's view
 * model, its host's search view model or its views, with the kind fixed at construction choosing
 * the branch. Each instance serves one stream, so kind must match that stream's value type. Host
 * calls go through fragment.hostRef and are skipped when it or what it yields is null.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.address.v2.models.AddressResult
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.application.zomato.partner.dining.R

// region Data
class ConfirmLocationDataObserver(
    val fragment: ConfirmLocationFragment,
    val kind: Int
) : Observer<Any?> {
    
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Values that are not an AddressResult are ignored; AddressResult subtypes other
                // than the two checked below fall through and do nothing.
                val atResult = value as? AddressResult ?: return
                if (atResult is AddressResult.ZomatoLocationResult) {
                    val zLocation = atResult.zomatoLocation ?: return
                    fragment.hostRef?.get()?.searchViewModel?.notifyLocationChanged(zLocation)
                } else if (atResult is AddressResult.AddAddressResult) {
                    fragment.hostRef?.get()?.searchViewModel?.onAddAddressResult(atResult)
                }
            }
            1 -> {
                val message = value as? String
                // The isAdded check keeps the keyboard call and the toast from running once the
                // fragment is detached; a null message shows nothing.
                if (message != null && fragment.isAdded) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.activity)
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                fragment.viewModel.setPinInfo(value as PinLocationInfo?)
            }
            3 -> {
                // A null or non-Boolean value throws here.
                fragment.viewModel.setLoading(value as Boolean)
            }
            4 -> {
                val observeModeError = value as? UpdateLocationPromptFragment.LocationPromptInitModel ?: return
                fragment.hostRef?.get()?.showLocationPrompt(observeModeError)
            }
            5 -> {
                // The emitted value is not read; any emission disables search.
                fragment.hostRef?.get()?.setSearchEnabled(false)
            }
            else -> {
                val data = value as? ButtonData
                fragment.secondaryButton?.let { ZButton.setButtonData(it, data, 0, 6) }
                // A null ButtonData hides the secondary button and passes the 16 padding dimension
                // as the save button's last margin argument; otherwise the secondary button is
                // shown and the 8 dimension is used.
                if (data == null) {
                    fragment.secondaryButton?.visibility = View.GONE
                    AtomicViewUtils.setMargins(fragment.saveAddressButton, null, null, null, R.dimen.nitro_vertical_padding_16)
                } else {
                    fragment.secondaryButton?.visibility = View.VISIBLE
                    AtomicViewUtils.setMargins(fragment.saveAddressButton, null, null, null, R.dimen.nitro_vertical_padding_8)
                }
            }
        }
    }
}
// endregion Data
