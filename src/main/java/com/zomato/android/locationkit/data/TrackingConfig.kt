/*
 * Holds three lists of TrackingData, each read from its own JSON key.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData

import java.io.Serializable

/**
 * Each list stays null when its key is absent, so callers must handle null as well as empty.
 */
class TrackingConfig(): Serializable {

    @Expose
    @SerializedName("map_tracking_data")
    var mapTrackingData: List<TrackingData>? = null

    @Expose
    @SerializedName("map_search_tracking_data")
    var mapSearchTrackingData: List<TrackingData>? = null

    @Expose
    @SerializedName("map_current_location_tracking_data")
    var mapCurrentLocationTrackingData: List<TrackingData>? = null

}
