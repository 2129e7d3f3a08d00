/*
 * Results the address flow can produce: a resolved location, or an add-address action with its
 * model.
 */
package com.zomato.library.locations.address.v2.models

import com.zomato.android.locationkit.data.ZomatoLocation

sealed interface AddressResult {

    data class ZomatoLocationResult(val zomatoLocation: ZomatoLocation?) : AddressResult

    data class AddAddressResult(
        val addressAction: String?,
        val addressModel : Map<String, Any>?
    ) : AddressResult
}
