package com.zomato.library.locations.address.network

import com.zomato.library.locations.address.records.addaddress.AddAddressPageResponseData
import com.zomato.library.locations.address.records.saveaddress.SaveAddressRequest
import com.zomato.library.locations.address.records.saveaddress.SaveAddressResponse

/**
 * Fetches the address form's page and saves the address it fills in.
 */
interface AddressFormDataFetcher {
    suspend fun fetch(requestData: FormRequestData): AddAddressPageResponseData

    suspend fun performSaveAddress(request: SaveAddressRequest): SaveAddressResponse?
}
