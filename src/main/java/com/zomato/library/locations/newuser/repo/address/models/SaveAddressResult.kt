/*
 * Models a save-address outcome as either Success with id and address, or Error.
 */
package com.zomato.library.locations.newuser.repo.address.models

import com.zomato.android.locationkit.data.UserAddress

sealed interface SaveAddressResult {

    data class Success(val addressId: Int, val userAddress: UserAddress) : SaveAddressResult

    data class Error(val errorMessage: String?) : SaveAddressResult
}
