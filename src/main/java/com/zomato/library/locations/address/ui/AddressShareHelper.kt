package com.zomato.library.locations.address.ui

import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.useraddress.AddressShareResponse
import com.zomato.library.locations.useraddress.UserAddressRepository

/** Shares a saved address: asks the server for the address's share link and message. */
class AddressShareHelper(private val repository: UserAddressRepository) {
    fun shareAddress(addressId: Int, callback: ResponseCallback<AddressShareResponse>) {
        repository.generateShareLink(addressId, callback)
    }
}
