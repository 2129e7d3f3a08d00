/*
 * Callback raised when a location search view is tapped, carrying its bound data.
 */
package com.zomato.library.locations.address.v2.views

import com.zomato.android.locationkit.data.LocationSearchViewData

interface LocationSearchInteraction {
    fun onSearchViewClicked(data: LocationSearchViewData)
}
