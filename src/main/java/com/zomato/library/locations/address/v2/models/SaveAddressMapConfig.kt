package com.zomato.library.locations.address.v2.models

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.MapConfig

/**
 * [MapConfig] for the save address flow.
 *
 * @param mapMovedByUser Whether the map has been moved by the user. Defaults to false.
 */
class SaveAddressMapConfig(
    address: UserAddress? = null,
    location: ZomatoLocation? = null,
    showCurrentLocation: Boolean = false,
    showSearchBar: Boolean = false,
    val mapMovedByUser: Boolean = false
) : MapConfig(address, location, showCurrentLocation, showSearchBar)
