/*
 * Kind 0 scrolls the save-address list to an emitted position; any other kind hands an
 * AddressResultModel to the communicator's location search view.
 */
package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.library.locations.address.v2.AddressResultModel

class SaveAddressResultObserver(
    val kind: Int,
    val fragment: SaveAddressFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A null or non-Int value throws.
            0 -> fragment.scrollToPosition(value as Int)
            else -> {
                // Values that are not an AddressResultModel are dropped.
                val model = value as? AddressResultModel ?: return
                fragment.communicator.locationSearchView.onAddressResult(model)
            }
        }
    }

}
