package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * The payload of an "aerobar_tracking_updated" message: which bar, its new state, and the right
 * container's tracking to send as served.
 */
class AerobarTrackingData(
    @SerializedName("aerobar_id")
    val aerobarId: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("right_container")
    val rightContainer: RightContainer? = null,
) {
    class RightContainer(
        @SerializedName("tracking_data")
        val trackingDataList: List<TrackingData>? = null,
    )
}
