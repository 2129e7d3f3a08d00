package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * Tracking of the pinned addresses: the key under which the address id is sent, and the events of
 * pinning, unpinning and tapping a cell.
 */
data class PinTrackingConfig(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("pin_tracking_data") val pinTrackingData: List<TrackingData>? = null,
    @Expose @SerializedName("unpin_tracking_data") val unpinTrackingData: List<TrackingData>? = null,
    @Expose @SerializedName("cell_tracking_data") val cellTrackingData: List<TrackingData>? = null
) : Serializable
