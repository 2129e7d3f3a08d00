package com.zomato.ui.atomiclib.uitracking

/**
 * What a tracked item gives the tracker: its lists of tracking targets, one per analytics channel.
 */
interface UiTrackingData {
    val trackingDataList: List<TrackingData>?
    val cleverTapTrackingDataList: List<TrackingData>? get() = null
    val appsFlyerTrackingDataList: List<TrackingData>? get() = null
    val firestoreTrackingList: List<TrackingData>? get() = null
    var isTracked: Boolean

    /** Whether taps on this item go untracked. */
    fun disableClickTracking(): Boolean = false
}
