/*
 * Describes a location screen parsed by Gson: current-location and pin-location info, header,
 * bottom prompt container, map data, footer and three buttons for map location, confirm and
 * secondary actions. Every field defaults to null. Only gpsMessageData and mapData are var, so
 * code can swap the GPS message or the map after parsing while the rest stay read-only.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.map.MapData
import java.io.Serializable

class LocationData : Serializable {
    @SerializedName("current_location_info")
    @Expose
    val currentLocationInfo: CurrentLocationInfo? = null

    @SerializedName("header_info")
    @Expose
    val headerInfo: HeaderInfo? = null

    @SerializedName("pin_location_info")
    @Expose
    val pinLocationInfoUI: PinLocationInfo? = null

    /**
     * Kotlin name differs from its JSON key "bottom_container", so trace payloads by the
     * annotation.
     */
    @SerializedName("bottom_container")
    @Expose
    val bottomPromptContainer: BottomPromptContainer? = null

    @SerializedName("map_location_button")
    @Expose
    val mapLocationButton: ButtonData? = null

    @SerializedName("confirm_button")
    @Expose
    val confirmButton: ButtonData? = null

    @SerializedName("gps_message_data")
    @Expose
    var gpsMessageData: MessageData? = null

    @SerializedName("map_data")
    @Expose
    var mapData: MapData? = null

    @SerializedName("secondary_button")
    @Expose
    val secondaryButton: ButtonData? = null

    @SerializedName("location_map_footer")
    @Expose
    val locationMapFooter: LocationMapFooter? = null
}
