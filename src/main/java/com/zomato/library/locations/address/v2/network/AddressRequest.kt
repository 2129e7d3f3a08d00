package com.zomato.library.locations.address.v2.network

import com.zomato.android.locationkit.data.LocationFromLatLngResponse

/**
 * The result of a lat/lng lookup: the server's [response] when the call went through
 * ([isSuccess]), otherwise the HTTP [errorCode] and [message].
 */
data class AddressRequest(
    val response: LocationFromLatLngResponse?,
    val isSuccess: Boolean,
    val errorCode: String?,
    val message: String?
)
