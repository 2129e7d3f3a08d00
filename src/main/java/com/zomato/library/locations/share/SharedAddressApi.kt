package com.zomato.library.locations.share

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints for shared addresses. getInfo loads the data shown before saving,
 * createAddress saves the address, and both post their request object as the JSON body.
 */
interface SharedAddressApi {
    @POST("/gw/user/address-sharing/get-info")
    fun getInfo(@Body request: SaveSharedAddressFieldRequest): Call<SaveSharedAddressFieldResponse>

    @POST("/gw/user/address-sharing/create-address")
    fun createAddress(@Body request: SharedAddressSavedRequest): Call<SharedAddressSavedResponse>
}
