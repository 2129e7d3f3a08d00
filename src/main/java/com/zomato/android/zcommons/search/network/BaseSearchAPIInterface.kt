package com.zomato.android.zcommons.search.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The search calls' shared pieces: the location that a search request carries
 * (LocationPostBodyProvider builds it from the current location).
 */
interface BaseSearchAPIInterface {

    companion object {
        /**
         * The current location as a search request's "location": its entity, place (the place's
         * cell id under dummyKey), city, address and the selected POI.
         */
        data class LocationPostBody(
            @SerializedName("entity_type") @Expose val entityType: String?,
            @SerializedName("entity_id") @Expose val entityId: String?,
            @SerializedName("place_type") @Expose val placeType: String?,
            @SerializedName("place_id") @Expose val placeId: String?,
            @SerializedName("place_name") @Expose val placeName: String?,
            @SerializedName("cell_id") @Expose val dummyKey: String?,
            @SerializedName("city_id") @Expose val cityId: String?,
            @SerializedName("address_id") @Expose val addressId: String?,
            @SerializedName("poi_id") @Expose val poiId: String?,
            @SerializedName("poi_name") @Expose val poiName: String?,
            @SerializedName("poi_status") @Expose val poiStatus: String?
        ) : Serializable
    }
}
