package com.zomato.android.locationkit.utils

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

/**
 * What the location screens put on the map when they open: the saved address being edited and the
 * location to centre on, and whether to show the current-location button and the search bar.
 * [addAddress] marks a map opened to add a new address.
 */
open class MapConfig(
    var userAddress: UserAddress? = null,
    val zomatoLocation: ZomatoLocation? = null,
    val showCurrentLocation: Boolean = false,
    val showSearchBar: Boolean = false,
    val addAddress: Boolean = false
) : Serializable
