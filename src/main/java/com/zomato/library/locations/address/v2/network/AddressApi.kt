/*
 * Declares the Retrofit endpoints for address and saved-location calls: loading one user address,
 * resolving a coordinate into a location, listing, removing and saving user locations, and posting
 * a prompt action. Each method only builds a Call, and nothing is sent until the caller executes
 * or enqueues it. The callback classes in this package consume the results of getUserAddress and
 * saveUserLocation. Every endpoint except saveUserLocation also takes a caller-supplied map of
 * shared query parameters alongside its own named ones. The three form-encoded POSTs send their
 * named values in the request body while any query map stays in the URL.
 */
package com.zomato.library.locations.address.v2.network

import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.commons.network.models.Response
import com.zomato.library.locations.address.v2.models.PredictedAddressResponse
import com.zomato.library.locations.address.v2.models.SaveLocationResponse
import com.zomato.library.locations.address.v2.models.SavedUserLocationsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddressApi {

    /**
     * Fetches one address by id; the response is wrapped in BaseResponseContainer, whose data
     * field is what PredictedAddressCallback unwraps.
     */
    @GET("order/address/get_user_address.json")
    fun getUserAddress(
        @QueryMap params: Map<String, String>,
        @Query("address_id") addressId: Int): Call<BaseResponseContainer<PredictedAddressResponse>>

    /**
     * This POST carries almost all its inputs as URL query parameters and also sends body through
     * the configured converter. Retrofit leaves out any query argument passed as null, so devLat,
     * isMapMoved and the other Double? or Boolean? values are simply absent from the URL when
     * unknown.
     */
    @POST("tabbed/location")
    fun fetchLocation(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("device_lat") devLat: Double?,
        @Query("device_lon") devLon: Double?,
        @Query("res_id") resId: Int,
        @Query("is_manual_auto_detect") manualAutoDetect: Boolean,
        @Query("force_auto_detect") forceAutoDetect: Boolean,
        @Query("horizontal_accuracy") horizontalAccuracy: Int,
        @Query("timestamp") timestamp: String,
        @Query("should_check_for_address") shouldCheckForAddress: Int,
        @Query("address_id") addressId: Int,
        @Query("force_entity_name") forceEntityName: String,
        @QueryMap params: Map<String, String>,
        @Query("is_address_flow") isAddressFlow: Boolean,
        @Query("location_type") locationType: String,
        @Query("entity_type") entityType: String,
        @Query("source") source: String,
        @Query("is_map_moved") isMapMoved: Boolean?,
        @Query("page_type") pageType: String,
        @Query("postback_params") postbackParams: String,
        @Query("force_entity_title") forceEntityTitle: String,
        @Query("force_entity_subtitle") forceEntitySubtitle: String,
        @Query("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @Query("templated_address") templatedAddress: String,
        @Query("initial_map_pin_latitude") initialMapPinLatitude: Double?,
        @Query("initial_map_pin_longitude") initialMapPinLongitude: Double?,
        @Query("action") action: String,
        @Query("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @Query("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?,
        @Query("is_nu_address_screen") isNuAddressScreen: Boolean?,
        @Body body: HashMap<String, Any>
    ): Call<LocationFromLatLngResponse>

    /**
     * The device coordinates and accuracy are all nullable, so a call made without a device fix
     * sends only the entries in params.
     */
    @GET("tabbed/user_locations/fetch_user_locations")
    fun fetchUserLocations(
        @Query("device_lat") devLat: Double?,
        @Query("device_lon") devLong: Double?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @QueryMap params: Map<String, String>
    ): Call<SavedUserLocationsResponse>

    /**
     * locationId travels as a form field in the body, while params stays in the URL query.
     */
    @FormUrlEncoded
    @POST("tabbed/user_locations/remove_user_location")
    fun removeUserLocation(@QueryMap params: Map<String, String>,
                           @Field("location_id") locationId: Int): Call<Response>

    @FormUrlEncoded
    @POST("tabbed/prompt_action")
    fun promptAction(@QueryMap currentParams: Map<String, String>,
                     @Field("type") type : String,
                     @Field("address_id") addressId: String):Call<Response>

    /**
     * Every named value is a string, and extradata adds further form fields to the same body.
     */
    @FormUrlEncoded
    @POST("tabbed/user_locations/save_user_location")
    fun saveUserLocation(@Field("lat") lat: String,
                         @Field("lon") lon: String,
                         @Field("entity_id") entityId: String,
                         @Field("entity_type") entityType: String,
                         @Field("entity_name") entityName: String,
                         @Field("alias") alias: String,
                         @Field("location_id") locationId: String,
                         @Field("address_id") addressId: String,
                         @FieldMap extradata: Map<String, String>): Call<SaveLocationResponse>

}
