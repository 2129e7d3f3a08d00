/*
 * Holds per-cart session state. cartId comes from the fetcher's init model and location comes from
 * LocationService, and both are read once when the session is constructed.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationService

class GenericCartSession(
    val tag: String,
    val fetcher: GenericCartDataFetcher
) {
    var pageSource: String = ""
    var cartId: String? = null
    var location: ZomatoLocation? = null

    init {
        cartId = fetcher.initModel?.cartId
        location = LocationService.location
    }

}
