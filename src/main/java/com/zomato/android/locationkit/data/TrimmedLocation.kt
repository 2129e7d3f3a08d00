/*
 * Gson model of a location: ids, city, place, coordinate pairs, distance and display texts, read
 * by their @SerializedName keys. shouldRefresh, lat and lon carry no @Expose, so a Gson instance
 * that requires @Expose neither reads nor writes them.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

import java.io.Serializable

class TrimmedLocation() : Serializable {

    /**
     * An empty companion gives TrimmedLocation.Companion a target for extension members.
     */
    companion object

    /**
     * Starts true on every new instance; nothing in this class changes it.
     */
    var shouldRefresh: kotlin.Boolean = true

    /**
     * Absent ids stay 0, so a missing key cannot be told apart from an explicit 0 in the JSON.
     */
    @Expose
    @SerializedName("address_id")
    var addressId: Int = 0

    @Expose
    @SerializedName("city")
    var city: City? = null

    @Expose
    @SerializedName("city_id")
    var cityId: Int? = null

    @Expose
    @SerializedName("delivery_subzone_alias_id")
    var deliverySubzoneAliasId: Int = 0

    @Expose
    @SerializedName("distance")
    var distance: String? = null

    @Expose
    @SerializedName("distance_text")
    var distanceText: String? = null

    @Expose
    @SerializedName("entity_id")
    var entityId: Int = 0

    @Expose
    @SerializedName("entity_latitude")
    var entityLatitude: Double = 0.0

    @Expose
    @SerializedName("entity_longitude")
    var entityLongitude: Double = 0.0

    @Expose
    @SerializedName("icon")
    var icon: IconData? = null

    /**
     * Read as an Int, not a Boolean, so the JSON value must be numeric.
     */
    @Expose
    @SerializedName("is_order_location")
    var isOrderLocation: Int = 0

    var lat: Double? = null

    @Expose
    @SerializedName("location_type")
    var locationType: String? = null

    var lon: Double? = null

    @Expose
    @SerializedName("place")
    var place: Place? = null

    /**
     * Nullable yet defaulting to 0, so a missing key gives 0 while an explicit JSON null gives
     * null.
     */
    @Expose
    @SerializedName("location_id")
    var locationId: Int? = 0

    @Expose
    @SerializedName("entity_name")
    var entityName: String = ""

    @Expose
    @SerializedName("entity_name_alias")
    var entityNameAlias: String = ""

    @Expose
    @SerializedName("entity_title")
    var entityTitle: String? = ""

    @Expose
    @SerializedName("entity_subtitle")
    var entitySubtitle: String? = ""

    @Expose
    @SerializedName("entity_type")
    var entityType: String = ""

    /**
     * These coordinates default to 0.0 rather than null, so an absent key reads as latitude 0.0.
     */
    @Expose
    @SerializedName("user_defined_latitude")
    var userDefinedLatitude: Double? = 0.0

    @Expose
    @SerializedName("user_defined_longitude")
    var userDefinedLongitude: Double? = 0.0

    @Expose
    @SerializedName("location_latitude")
    var locationLatitude: Double? = 0.0

    @Expose
    @SerializedName("location_longitude")
    var locationLongitude: Double? = 0.0

    @Expose
    @SerializedName("is_google_search_enabled")
    var isGoogleSearchEnabled: Boolean? = false

    @Expose
    @SerializedName("display_title")
    var displayTitle: String? = ""

    @Expose
    @SerializedName("display_subtitle")
    var displaySubtitle: String? = ""

    @Expose
    @SerializedName("location_alias")
    var locationAlias: String? = ""


}
