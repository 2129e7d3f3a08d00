/*
 * Declares the Retrofit POST endpoints behind the address form. Both return the raw Response, and
 * the fetcher reads its data through safeApiCall.
 */
package com.zomato.library.locations.address.network

import com.zomato.library.locations.address.records.addaddress.AddAddressPageResponseData
import com.zomato.library.locations.address.records.saveaddress.SaveAddressRequest
import com.zomato.library.locations.address.records.saveaddress.SaveAddressResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AddressFormService {
    @POST("/gw/user/add-address-page")
    suspend fun addAddressPage(
        @Body params: HashMap<String, Any?>
    ): Response<AddAddressPageResponseData.Container>

    /**
     * The accuracy header carries -1 when the fetcher finds no location available.
     */
    @POST("/gw/user/add-address")
    suspend fun addAddress(
        @Header("X-Present-Horizontal-Accuracy") accuracy: Int,
        @Body request: SaveAddressRequest
    ): Response<SaveAddressResponse>
}
