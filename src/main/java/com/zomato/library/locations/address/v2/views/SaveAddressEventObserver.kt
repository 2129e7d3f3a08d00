/*
 * Reacts to events of the save-address screen by hiding the keyboard and asking the fragment's
 * communicator either to open location search (kind 0) or to close (any other kind).
 */
package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.helpers.KeyboardHelper

class SaveAddressEventObserver (
    val kind: Int,
    val fragment: SaveAddressFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                KeyboardHelper.hideKeyboardIfOpen(fragment.activity)
                // A null or non-config value makes this cast throw.
                fragment.communicator.openLocationSearch2(value as LocationSearchActivityStarterConfig)
            }
            else -> {
                // The keyboard and close calls run only while the fragment is added.
                if (fragment.isAdded) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.activity)
                    fragment.communicator.onCloseRequested()
                }
            }
        }
    }
}
