/*
 * Contract for address operations: fetching the user's address list, generating a share link for
 * an address, and pinning or unpinning one. All three methods return Unit and deliver their
 * outcome through the passed callback.
 */
package com.zomato.library.locations.useraddress

import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.search.model.AddressPinCallback
import com.zomato.library.locations.search.model.UserAddressesCallback
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig

interface UserAddressRepository {
    /**
     * addressEndpointConfig picks the backend endpoint. On the gateway path,
     * UserAddressRepositoryImpl sends none of the other arguments.
     */
    fun fetchUserAddresses(
        resId: Int?,
        serviceType: String?,
        source: LocationSearchSource?,
        locationContextCheckpoint: String?,
        sharingContext: String?,
        addressEndpointConfig: AddressEndpointConfig,
        callback: UserAddressesCallback
    )
    fun generateShareLink(
        addressId: Int,
        callback: ResponseCallback<AddressShareResponse>
    )
    fun pinAddress(
        addressId: Int,
        isPinned: Boolean,
        callback: AddressPinCallback
    )
}
