/*
 * Maps a location search source onto an address form source, folding the home variants into HOME
 * and the two cart variants into CART.
 */
package com.zomato.library.locations.address.init

import com.zomato.android.locationkit.utils.LocationSearchSource

fun toAddressFormSource(
    source: LocationSearchSource?
): AddressFormSource = with(AddressFormSource.Companion) {
    when (source) {
        LocationSearchSource.HOME,
        LocationSearchSource.HOME_REVAMP,
        LocationSearchSource.HOME_MAIN_SCREEN -> {
            AddressFormSource.HOME
        }

        LocationSearchSource.PIT_FLATTEN_ADDRESS -> {
            AddressFormSource.ADDRESS_BOOK
        }

        LocationSearchSource.CART,
        LocationSearchSource.CART_REVAMP -> {
            AddressFormSource.CART
        }

        else -> {
            // Any source not listed above, including a null one, falls through to NONE.
            AddressFormSource.NONE
        }
    }
}
