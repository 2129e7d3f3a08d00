/*
 * Declares the suspendable contract for saving an address, returning a success or error result.
 */
package com.zomato.library.locations.newuser.repo.address

import com.zomato.library.locations.newuser.repo.address.models.SaveAddressRequestData
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressResult

interface AddressRepo {

    suspend fun saveAddress(saveAddressRequestData: SaveAddressRequestData): SaveAddressResult
}
