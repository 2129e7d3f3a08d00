/*
 * ZomatoLocation holds one location as read from JSON under the names in its @SerializedName
 * annotations, plus a few client-side fields that carry no annotations. latLng picks one
 * coordinate pair in a fixed order, and latitude, longitude and locationParamsRaw all read through
 * it. locationParamsRaw turns the fields, the place params and the device position into a request
 * map, and locationParams turns its values into strings. clone makes a deep copy through Java
 * serialization, and copyWithoutId builds on it. The nested types hold prompt, map and GPS
 * snapping settings, and findSnappingConfig picks a snapping rule for a given accuracy.
 */
package com.zomato.android.locationkit.data

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.isNonZero
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.map.MapData

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.charset.Charset
import java.util.HashMap

/**
 * Being open and Cloneable, this class relies on clone serializing the whole object graph; if any
 * reachable value is not serializable, the copy fails and clone returns a plain Any.
 */
open class ZomatoLocation : BaseTrackingData(), Cloneable {
    @SerializedName("city_id")
    @Expose
    var cityId: Int? = null

    @SerializedName("city")
    @Expose
    var city: City? = null

    /**
     * Nullable with a default of 0; getSavedLocationText, getSavedLocationEntity and
     * locationParamsRaw treat null and 0 alike as no saved location, and copyWithoutId sets it to
     * null.
     */
    @SerializedName("location_id")
    @Expose
    var locationId: Int? = 0

    @SerializedName("delivery_subzone_alias_id")
    @Expose
    var deliverySubzoneAliasId = 0

    @SerializedName("entity_id")
    @Expose
    var entityId = 0

    @SerializedName("entity_name")
    @Expose
    var entityName = ""

    @SerializedName("entity_name_alias")
    @Expose
    var entityNameAlias: String = ""

    @SerializedName("entity_title")
    @Expose
    var entityTitle: String? = ""

    @SerializedName("entity_subtitle")
    @Expose
    var entitySubtitle: String? = ""

    @SerializedName("entity_type")
    @Expose
    var entityType: String = ""

    @SerializedName("location_type")
    @Expose
    var locationType: String? = null

    @SerializedName("entity_latitude")
    @Expose
    var entityLatitude = 0.0

    @SerializedName("distance")
    @Expose
    var distance: String? = null

    @SerializedName("distance_text")
    @Expose
    var distanceText: String? = null

    @SerializedName("entity_longitude")
    @Expose
    var entityLongitude = 0.0

    /**
     * The 0.0 defaults here and in the other coordinate pairs count as absent, because latLng and
     * locationParamsRaw skip zero values.
     */
    @SerializedName("user_defined_latitude")
    @Expose
    var userDefinedLatitude: Double? = 0.0

    @SerializedName("user_defined_longitude")
    @Expose
    var userDefinedLongitude: Double? = 0.0

    @SerializedName("location_latitude")
    @Expose
    var locationLatitude: Double? = 0.0

    @SerializedName("location_longitude")
    @Expose
    var locationLongitude: Double? = 0.0

    @SerializedName("is_order_location")
    @Expose
    var isOrderLocation = 0

    @SerializedName("is_google_search_enabled")
    @Expose
    var isGoogleSearchEnabled: Boolean? = false

    @SerializedName("address_id")
    @Expose
    var addressId = 0

    @SerializedName("place")
    @Expose
    var place: Place? = null

    @SerializedName("display_title")
    @Expose
    var displayTitle: String? = ""

    @SerializedName("display_subtitle")
    @Expose
    var displaySubtitle: String? = ""

    /**
     * The setter is private, so outside code can only read this; values arrive through
     * deserialization, which sets fields by reflection.
     */
    @SerializedName("config")
    @Expose
    var mapConfig: MapConfig? = null
        private set

    @SerializedName("gps_snapping_config")
    @Expose
    var gpsSnappingConfig: GPSSnappingConfig? = null

    var queryParams: String? = null

    @SerializedName("location_alias")
    @Expose
    var locationAlias: String? = ""
    /**
     * lat and lon have no annotations, are separate from the coordinate pairs that latLng reads,
     * and are sent only under the "lat" and "lon" keys.
     */
    var lon: Double? = null
    var lat: Double? = null
    var isMapFlow = false
    var shouldRefresh = true
    var sharingContext: String? = null
    var actionType: String? = null

    @SerializedName("location_prompt")
    @Expose
    var locationPrompt: LocationPrompt? = null

    @SerializedName("icon")
    @Expose
    var icon: IconData? = null

    @SerializedName("current_poi_id")
    @Expose
    var poiId: Int? = 0

    @SerializedName("bottom_tag_2")
    @Expose
    var bottomTag2: TagData? = null

    @SerializedName("pois")
    @Expose
    var pois: List<POIData>? = null

    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null

    @SerializedName("address_template_v2")
    @Expose
    var addressTemplate: AddressTemplate? = null

    @SerializedName("address_template")
    @Expose
    var fieldTemplate: FieldTemplate? = null

    // Deep copy through Java serialization
    public override fun clone(): Any {
        // Stays null unless the serialize, deserialize and cast steps all succeed.
        var clone: Any? = null
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(this)
            objectOutputStream.close()
            // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so this string
            // turns back into the same bytes below.
            val bytesFromObject = byteArrayOutputStream.toString("ISO-8859-1")
            if (bytesFromObject.isNotEmpty()) {
                // Reading from a fresh stream builds new instances of every serialized object, so
                // nested objects such as city and place are not shared with this one.
                val serviceable = (bytesFromObject.toByteArray(Charset.forName("ISO-8859-1")).let { ObjectInputStream(ByteArrayInputStream(it)).readObject() } as? Serializable
                        ?: throw Exception("Not Serializable"))
                // An instance of a subclass comes back as that subclass, so the safe cast still
                // succeeds for it.
                clone = serviceable as? ZomatoLocation
                // lat and lon are set on the copy from this object directly after deserialization.
                clone?.lat = this.lat
                clone?.lon = this.lon
            }
        } catch (ex: Exception) {
        }

        // Every failure ends here, because the catch block is empty; the unchecked cast in
        // copyWithoutId throws ClassCastException when this plain Any is returned.
        return clone ?: Any() // return empty object
    }

    /**
     * Returns a deep copy whose null locationId makes getSavedLocationText return "" and leaves
     * LOCATION_ID out of locationParamsRaw.
     */
    fun copyWithoutId(): ZomatoLocation {
        return (clone() as ZomatoLocation).apply { locationId = null }
    }

    /**
     * With locationId 5, locationAlias "Home" and entityName "Sector 5", this returns "Home
     * (Sector 5)"; with an empty or null alias it returns "Sector 5"; with locationId null or 0 it
     * returns "".
     */
    fun getSavedLocationText(): String {
        if (locationId != null && locationId != 0) {
            return if (!TextUtils.isEmpty(locationAlias)) {
                "$locationAlias ($entityName)"
            } else entityName.orEmpty()
        }
        return ""
    }

    fun getSavedLocationEntity(): String {
        return if (locationId != null && locationId != 0) entityName.orEmpty() else ""
    }

    /**
     * Every field is a val with a default, so the values can only come from deserialization.
     */
    @Suppress("PrivatePropertyName")
    class LocationPrompt : AlertData() {
        @SerializedName("primary_button_text")
        @Expose
        val primaryButtonText: String = ""

        @SerializedName("secondary_button_text")
        @Expose
        val secondaryButtonText: String = ""

        /**
         * Falls back to the horizontal value when the JSON does not set it; compare it against the
         * BUTTON_ORIENTATION constants.
         */
        @SerializedName("button_orientation")
        @Expose
        val orientation: String = BUTTON_ORIENTATION_HORIZONTAL

        @SerializedName("header_orientation")
        @Expose
        val headerOrientation: String? = null

        @SerializedName("header_bg_color")
        @Expose
        val headerBgColor: ColorData? = null

        @SerializedName("banner_image")
        @Expose
        val url: ImageData? = null

        @SerializedName("map_data")
        @Expose
        val map: MapData? = null

        @SerializedName("footer")
        @Expose
        val footerData: FooterData? = null

        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData? = null

        @SerializedName("generic_snippet_data")
        @Expose
        val genericSnippetData: GenericBottomSheetData? = null

        @SerializedName("primary_button")
        @Expose
        val primaryButton: ButtonData? = null

        @SerializedName("secondary_button")
        @Expose
        val secondaryButton: ButtonData? = null

        @SerializedName("dismiss_action")
        @Expose
        val dismissAction: ActionItemData? = null

        @SerializedName("impression_action")
        @Expose
        val impressionAction: ActionItemData? = null
        // Its "type" is AlertData's.

        companion object {
            /**
             * The button and header pairs hold the same strings, so compare buttons against the
             * BUTTON constants and headers against the HEADER constants.
             */
            const val BUTTON_ORIENTATION_HORIZONTAL = "horizontal"
            const val BUTTON_ORIENTATION_VERTICAL = "vertical"

            const val HEADER_ORIENTATION_HORIZONTAL = "horizontal"
            const val HEADER_ORIENTATION_VERTICAL = "vertical"
        }

        /**
         * Implements Serializable, so clone can copy a prompt footer along with the location.
         */
        class FooterData(
            @SerializedName("title") @Expose val title: TextData? = null,
            @SerializedName("top_right_button") @Expose val topRightButton: ButtonData? = null,
            @SerializedName("items") @Expose val items: ArrayList<FooterItemData>? = null,
            @SerializedName("show_divider") @Expose val showDivider: Boolean? = null
        ) : Serializable

        class FooterItemData(
            @SerializedName("title") @Expose val title: TextData? = null,
            @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
            @SerializedName("icon") @Expose val icon: IconData? = null,
            @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
        ) : BaseTrackingData()
    }

    /**
     * Comes from whichever pair latLng chose; it is null when latLng is null.
     */
    val latitude: Double?
        get() = latLng?.latitude

    val longitude: Double?
        get() = latLng?.longitude

    /**
     * The first pair with both values non-zero wins. With locationLatitude 0.0,
     * userDefinedLatitude 12.9 and userDefinedLongitude 77.6, the result is (12.9, 77.6). Values
     * are never mixed across pairs, and a pair with one zero value is skipped as a whole.
     */
    val latLng: ZLatLng?
        get() {
        return if (locationLatitude.isNonZero() && locationLongitude.isNonZero()) {
            ZLatLng(locationLatitude!!, locationLongitude!!)
        } else if (userDefinedLatitude.isNonZero() && userDefinedLongitude.isNonZero()) {
            ZLatLng(userDefinedLatitude!!, userDefinedLongitude!!)
        } else if (entityLatitude.isNonZero() && entityLongitude.isNonZero()) {
            ZLatLng(entityLatitude, entityLongitude)
        } else null
    }

    /**
     * Builds a new map on every call by running locationParamsRaw again; for example entityId 3
     * becomes "3" and a Double 12.9 becomes "12.9".
     */
    val locationParams: HashMap<String, String>
        /**
         * Returns the raw location params with every value converted to a String
         */
        get() {
            val additionalInfo = HashMap<String, String>()
            val rawParams = locationParamsRaw
            additionalInfo.putAll(rawParams.mapValues { it.value.toString() })
            return additionalInfo
        }

    val locationParamsRaw: HashMap<String, Any>
        /**
         * Returns the place params together with entity, order, coordinate, address,
         * location, device, city and POI params of this location.
         */
        get() {
            val params = HashMap<String, Any>()

            // Place params go in first, so any key also set below, such as entity_id, is
            // overwritten by this location's own value.
            place?.placeParams?.let { params.putAll(it) }

            // These three keys are always present, even when their value is 0.
            params[LOCATION_ENTITY_ID] = entityId
            if (!TextUtils.isEmpty(entityType)) {
                params[LOCATION_ENTITY_TYPE] = entityType
            }
            params[LOCATION_IS_ORDER] = isOrderLocation
            params[LOCATION_SUBZONE_ID] = deliverySubzoneAliasId

            // The Boolean is sent as 1 or 0; when it is null the key is left out.
            isGoogleSearchEnabled?.let {
                params[LOCATION_IS_GOOGLE_SEARCH_ENABLED] = if (it) 1 else 0
            }

            // These come from latLng, so the user_defined keys may carry location_* or entity_*
            // coordinates rather than the user-defined pair.
            val userLatitude = latitude
            val userLongitude = longitude

            // When latLng is non-null both of its values are non-zero, so in practice both user
            // keys are added or neither is.
            if (userLatitude.isNonZero()) {
                params[LOCATION_USER_LAT] = userLatitude!!
            }

            if (userLongitude.isNonZero()) {
                params[LOCATION_USER_LON] = userLongitude!!
            }

            if (addressId != 0) {
                params[LOCATION_ADDRESS_ID] = addressId
            }
            if (locationId != null && locationId != 0) {
                params[LOCATION_ID] = locationId!!
            }
            if (lat.isNonZero()) {
                params[LAT] = lat!!
            }
            if (lon.isNonZero()) {
                params[LON] = lon!!
            }

            locationType?.let {
                params["location_type"] = it
            }

            // Added on every call with no zero check; the values are read from LocationService's
            // current manager each time.
            params["device_lat"] = LocationService.instance.currentManager.latitude
            params["device_lon"] = LocationService.instance.currentManager.longitude

            cityId?.let {
                params["city_id"] = it
            }

            poiId?.let { params[CURRENT_POI_ID] = it }

            // Only the first POI marked selected counts; with no selected POI or a null status,
            // the key is left out.
            pois?.firstOrNull { it.isSelected == true }?.poiStatus?.let {
                params[POI_STATUS] = it
            }

            return params
        }

    companion object {
        const val LOCATION_ENTITY_ID = "entity_id"
        const val LOCATION_ENTITY_TYPE = "entity_type"
        const val LOCATION_IS_GOOGLE_SEARCH_ENABLED = "is_google_search_enabled"
        const val LOCATION_SUBZONE_ID = "delivery_subzone_alias_id"
        const val LOCATION_IS_ORDER = "is_order_location"
        const val LOCATION_USER_LAT = "user_defined_latitude"
        const val LOCATION_USER_LON = "user_defined_longitude"
        const val LOCATION_ADDRESS_ID = "address_id"
        const val LOCATION_ID = "location_id"
        const val LAT = "lat"
        const val LON = "lon"
        const val ENTITY_NAME_ALIAS = "entity_name_alias"
        const val ENTITY_NAME = "entity_name"
        const val DISPLAY_TITLE = "display_title"
        const val DISPLAY_SUBTITLE = "display_subtitle"
        const val CURRENT_POI_ID = "current_poi_id"
        const val POI_STATUS = "poi_status"

        /**
         * Copies only the fields listed here; mapConfig, gpsSnappingConfig, pois, locationPrompt,
         * clickAction, the templates, queryParams and the other client flags keep their defaults,
         * and poiId stays 0, so CURRENT_POI_ID is still sent as 0. city, place and icon are
         * assigned by reference and stay shared with trimmedLocation.
         */
        fun fromTrimmedLocation(trimmedLocation: TrimmedLocation) =
            ZomatoLocation().apply {
                cityId = trimmedLocation.cityId

                locationId = trimmedLocation.locationId

                city = trimmedLocation.city

                deliverySubzoneAliasId = trimmedLocation.deliverySubzoneAliasId

                entityId = trimmedLocation.entityId
                entityName = trimmedLocation.entityName
                entityNameAlias = trimmedLocation.entityNameAlias

                entityTitle = trimmedLocation.entityTitle
                entitySubtitle = trimmedLocation.entitySubtitle

                entityType = trimmedLocation.entityType
                locationType = trimmedLocation.locationType

                entityLatitude = trimmedLocation.entityLatitude
                entityLongitude = trimmedLocation.entityLongitude

                userDefinedLatitude = trimmedLocation.userDefinedLatitude
                userDefinedLongitude = trimmedLocation.userDefinedLongitude

                locationLatitude = trimmedLocation.locationLatitude
                locationLongitude = trimmedLocation.locationLongitude

                isOrderLocation = trimmedLocation.isOrderLocation

                isGoogleSearchEnabled = trimmedLocation.isGoogleSearchEnabled

                addressId = trimmedLocation.addressId
                place = trimmedLocation.place
                displayTitle = trimmedLocation.displayTitle
                displaySubtitle = trimmedLocation.displaySubtitle
                locationAlias = trimmedLocation.locationAlias

                icon = trimmedLocation.icon

                distance = trimmedLocation.distance
                distanceText = trimmedLocation.distanceText

                lat = trimmedLocation.lat
                lon = trimmedLocation.lon

                shouldRefresh = trimmedLocation.shouldRefresh
            }

        const val TYPE_ENABLE_LOCATION = "ENABLE_GPS"
        const val TYPE_GIVE_LOCATION_PERMISSION = "ALLOW_LOCATION_PERMISSION"
        const val TYPE_LOCATION_UPDATION_PROMPT = "LOCATION_UPDATION_PROMPT"
        const val TYPE_LOCATION_GPS_PROMPT = "LOCATION_GPS_PROMPT"
        const val TYPE_SELECT_PRECISE_LOCATION = "SELECT_PRECISE_LOCATION"
        const val TYPE_SELECT_ADDRESS = "SELECT_ADDRESS"
        const val TYPE_DEFAULT = "DEFAULT"
    }

    /**
     * Implements Serializable, like the other nested configs, so clone can copy a location that
     * holds it.
     */
    data class MapConfig(
        @SerializedName("is_mapless_view_on_cart") @Expose val shouldShowMapLessViewOnCart: Boolean? = null,
        @SerializedName("is_search_on_map_enabled") @Expose var isSearchOnMapEnabled: Boolean? = null,
        @SerializedName("is_fullscreen_search_on_map") @Expose var isFullscreenSearchOnMap: Boolean? = null,
        @SerializedName("map_config_version") @Expose var mapConfigVersion: Int? = null,
        @SerializedName("should_show_search_on_bottom") @Expose var shouldShowSearchOnBottom: Boolean? = null
    ) : Serializable

    /**
     * Holds one list of snapping rules per screen; pass one of these lists to findSnappingConfig.
     */
    data class GPSSnappingConfig(
        @SerializedName("home_config") @Expose val homeConfig: List<SnappingConfig>? = null,
        @SerializedName("add_address_config") @Expose val addAddressConfig: List<SnappingConfig>? = null,
        @SerializedName("cart_config") @Expose val cartConfig: List<SnappingConfig>? = null,
        @SerializedName("menu_config") @Expose val menuConfig: List<SnappingConfig>? = null,
        @SerializedName("crystal_config") @Expose val crystalConfig: List<SnappingConfig>? = null,
    ) : Serializable {

        companion object {

            /**
             * Drops rules whose accuracy is null or whose time is null or 0, then tries the rest
             * from largest accuracy to smallest. For rules (50, t5), (100, t10) and (20, t0), only
             * 100 and 50 remain: accuracy 70 returns the 50 rule, null returns the 100 rule, and
             * 30 returns null. A null list also returns null.
             */
            fun findSnappingConfig(currentAccuracy: Int?, snappingConfigs: List<SnappingConfig>?) : SnappingConfig? {
                snappingConfigs ?: return null

                snappingConfigs.filter { it.accuracy != null && it.time != null && it.time != 0L }
                    .sortedByDescending { it.accuracy }
                    .forEach {
                        // The filter above removed null accuracies, so the non-null assertion
                        // cannot fail here.
                        if (currentAccuracy == null || currentAccuracy >= it.accuracy!!) {
                            return it
                        }
                    }

                return null
            }

        }
    }

    /**
     * Both values are nullable, and findSnappingConfig ignores a rule whose time is null or 0.
     */
    data class SnappingConfig(
        @SerializedName("time") @Expose val time: Long? = null,
        @SerializedName("accuracy") @Expose val accuracy: Int? = null
    ) : Serializable
}
