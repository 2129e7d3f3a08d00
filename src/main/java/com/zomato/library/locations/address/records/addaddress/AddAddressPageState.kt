/*
 * Page states: Loading, Failure, or Success carrying the parsed page response.
 */
package com.zomato.library.locations.address.records.addaddress

sealed class AddAddressPageState {
    companion object

    object Loading : AddAddressPageState()
    object Failure : AddAddressPageState()
    data class Success(val apiData: AddAddressPageResponseData) : AddAddressPageState()
}
