/*
 * Retrofit endpoint definitions for location search and geodata. Each method returns an unexecuted
 * Call that the caller enqueues or executes. Retrofit leaves out any query parameter whose value
 * is null, so callers pass null for whatever they lack. The QueryMap arguments add further
 * key-value pairs to the same query string.
 */
package com.zomato.library.locations.search.api

import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LocationRetrofitApi {

    /**
     * city_id and entity_id are separate parameters, so the city can be sent under both names.
     * presentHorizontalAccuracy travels as a request header rather than as a query field.
     */
    @GET("tabbed/location_search.json")
    fun requestLocationSearch(
        @Query("q") query: String?,
        @Query("city_id") cityId: Int?,
        @Query("address_id") addressId: Int?,
        @Query("type") type: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("is_address_flow") isFromAddressFlow: Boolean?,
        @Query("entity_id") cityId2: Int?,
        @Query("entity_type") cityType: String?,
        @Query("source") source: String?,
        @Query("enable_add_address_v3") enableAddAddressV3: Boolean?,
        @Query("user_defined_latitude") userDefinedLatitude: Double?,
        @Query("user_defined_longitude") userDefinedLongitude: Double?,
        @Query("postback_params") postbackParamsAsString: String?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Header("X-Present-Horizontal-Accuracy") presentHorizontalAccuracy: Int?,
        @QueryMap map: Map<String, String>?
    ): Call<LocationSearchResultsResponse>

    /**
     * horizontal_accuracy is the only non-nullable parameter here, so it is always sent. userState
     * and queryMap both merge into the query string.
     */
    @GET("tabbed/location_geodata")
    fun requestGeodata(
        @Query("res_id") resId: Int?,
        @QueryMap userState: Map<String, String>?,
        @Query("is_address_flow") isFromAddressFlow: Boolean?,
        @Query("location_type") locationType: String?,
        @Query("source") source: String?,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int,
        @Query("force_entity_title") forceEntityTitle: String?,
        @Query("force_entity_subtitle") forceEntitySubtitle: String?,
        @QueryMap queryMap: Map<String, String>?
    ): Call<LocationFromLatLngResponse>
}
