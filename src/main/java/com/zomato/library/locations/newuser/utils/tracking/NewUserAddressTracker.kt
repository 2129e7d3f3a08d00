/*
 * Extends the location tracker contract with one more event, reported after an address is added,
 * carrying session, address, coordinates and index.
 */
package com.zomato.library.locations.newuser.utils.tracking

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.commons.ZLatLng

interface NewUserAddressTracker : NewUserLocationTracker {
    fun trackAddAddressSuccess(
        sessionId: String?,
        userAddress: UserAddress,
        lng: ZLatLng?,
        index: Int?
    )
}
