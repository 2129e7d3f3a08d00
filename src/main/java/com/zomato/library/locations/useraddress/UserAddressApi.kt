/*
 * Declares the Retrofit endpoints used by UserAddressRepositoryImpl. It has two alternative
 * address-list fetches that both return the Container envelope, plus POST calls that generate a
 * share link and update a pinned state from serialized request bodies. Each method returns an
 * unexecuted Call, which the repository enqueues with its own callback.
 */
package com.zomato.library.locations.useraddress

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface UserAddressApi {
    @JvmSuppressWildcards
    @GET("/gw/user/addresses")
    fun getUserAddresses(
        @QueryMap params: Map<String, String?>?
    ): Call<UserAddressesResponse.Container?>

    @POST("/gw/user/address-sharing/generate-link")
    fun generateShareLink(@Body shareRequest: AddressShareRequest?): Call<AddressShareResponse?>

    @POST("/gw/user/address/update-pinned-state")
    fun updatePinnedState(@Body linkRequest: AddressPinUnpinRequest?): Call<AddressPinUnpinResponse?>

    @JvmSuppressWildcards
    @GET("order/address/get_user_addresses_with_subzones")
    fun getUserAddressesWithSubzones(
        @Query("res_id") resId: Int?,
        @Query("service_type") serviceType: String?,
        @Query("needs_entity_data") needsEntityData: Int,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("source") source: String?,
        @Query("location_context_checkpoint") locationContextCheckpoint: String?,
        @QueryMap params: Map<String, String>?,
        @Query("line_of_business") lineOfBusiness: String?,
        @Query("current_address_id") currentAddressId: Int?,
        @Query("sharing_context") sharingContext: String?
    ): Call<UserAddressesResponse.Container?>
}
