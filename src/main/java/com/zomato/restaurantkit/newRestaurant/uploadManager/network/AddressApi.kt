/*
 * Declares Retrofit endpoints for saving, removing, creating, updating and deleting user
 * addresses, each returning a Call that the caller must execute or enqueue. Two are form-encoded
 * endpoints whose paths are relative to the base URL. The other three start with a slash and send
 * a map as the request body, so their paths resolve from the host root.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.network

import com.zomato.commons.network.models.CommonResponse
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddressApi {
    @FormUrlEncoded
    @POST("order/address/upload_user_address.json")
    fun uploadUserAddress(
        @Query("address_source") addressSource: String?,
        @Field("res_id") res_id: String?,
        @Field("event_id") event_id: String?,
        @Field("address") address: String?,
        @Field("alias") alias: String?,
        @Field("address_special_instructions") special_instructions: String?,
        @FieldMap headers: Map<String, String>,
        @Field("address_id") address_id: String?,
        @Field("temp_add_id") temp_id: String?,
        @Field("addr_lat") addr_lat: String?,
        @Field("addr_lon") addr_lon: String?,
        @Field("change_vendor_res") change_vendor_res: Int,
        @Field("needs_entity_data") entity_data: Int,
        @Field("location_id") location_id: String?,
        @Field("poi") poi: String?,
        @Field("templated_address") templated_address: String?,
        @Field("lat") lat: String?,
        @Field("lon") lon: String?,
        @Field("accuracy") accuracy: String?,
        @Field("is_map_moved") is_map_moved: Boolean,
        @Field("permission_gps_state") permission_gps_state: Boolean,
        @Field("device_gps_state") device_gps_state: Boolean,
        @Field("force_address_addition") force_address_addition: Boolean,
        @Field("address_input_source") address_input_source: String?,
        @Field("location_source") location_source: String?,
        @Field("initial_map_pin_latitude") initial_map_pin_latitude: Double,
        @Field("initial_map_pin_longitude") initial_map_pin_longitude: Double,
        @Field("audio_url") audio_url: String?,
        @Query("line_of_business") lineOfBusiness: String?,
        @Field("ofse_data") ofse_data: String?,
        @Field("location_context_checkpoint") location_context_checkpoint: String?
    ): Call<GsonGenericAddAddressResponseContainer>

    /**
     * Here the headers map becomes URL query parameters, while the numeric address id is the only
     * form field.
     */
    @FormUrlEncoded
    @POST("order/address/remove_user_address.json")
    fun removeUserAddress(
        @QueryMap headers: Map<String, String>, @Field("address_id") aid: Int
    ): Call<CommonResponse>

    @POST("/gw/user/address/delete")
    fun deleteAddress(@Body obj: Map<String, @JvmSuppressWildcards Any>, @QueryMap headers: Map<String, String>): Call<CommonResponse>

    /**
     * Values may be null here. Whether null entries appear in the JSON body depends on the
     * converter's settings.
     */
    @POST("/gw/user/address/create")
    fun createAddress(@Body obj: Map<String, @JvmSuppressWildcards Any?>): Call<GsonGenericAddAddressResponseContainer>

    @POST("/gw/user/address/update")
    fun updateAddress(@Body obj: Map<String, @JvmSuppressWildcards Any?>): Call<GsonGenericAddAddressResponseContainer>
}
