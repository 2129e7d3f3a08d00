package com.zomato.ui.atomiclib.uitracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of the server models that carry tracking: the lists are parsed from the response, and
 * isTracked marks an impression already sent. An item may turn its click tracking off.
 */
open class BaseTrackingData : UiTrackingData, Serializable {

    @Expose
    @SerializedName("tracking_data")
    override var trackingDataList: List<TrackingData>? = null

    @Expose
    @SerializedName("clever_tap_tracking")
    override var cleverTapTrackingDataList: List<TrackingData>? = null

    @Expose
    @SerializedName("apps_flyer_tracking")
    override var appsFlyerTrackingDataList: List<TrackingData>? = null

    @Expose
    @SerializedName("firestore_tracking")
    override var firestoreTrackingList: List<TrackingData>? = null

    @Transient
    override var isTracked: Boolean = false

    constructor()

    /** A tracking holder for a list alone. */
    constructor(trackingDataList: List<TrackingData>?) {
        this.trackingDataList = trackingDataList
    }

    /** Whether taps on this item go untracked; the items that are never tracked say so. */
    override fun disableClickTracking(): Boolean = false

    /** Set by a list that tracks these items' impressions itself. */
    @Transient
    var disableImpressionTracking: Boolean = false

    /** Whether this item's impressions go untracked. */
    open fun disableImpressionTracking(): Boolean = disableImpressionTracking

    /** Copies the other item's tracking lists onto this one (a model built from a network model). */
    fun extractAndSaveBaseTrackingData(other: UiTrackingData?) {
        other ?: return
        trackingDataList = other.trackingDataList
        cleverTapTrackingDataList = other.cleverTapTrackingDataList
        appsFlyerTrackingDataList = other.appsFlyerTrackingDataList
        firestoreTrackingList = other.firestoreTrackingList
    }

    companion object {
        @JvmStatic
        fun getBaseTrackingDataObject(trackingDataList: List<TrackingData>?): BaseTrackingData =
            BaseTrackingData(trackingDataList)

        @JvmStatic
        fun fromList(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun fromTrackingDataList(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun toTrackingData(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun toTrackingList(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun getTrackingData(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun buildTrackingPayload(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun mergeTrackingData(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)

        @JvmStatic
        fun getEventData(trackingDataList: List<TrackingData>?) = getBaseTrackingDataObject(trackingDataList)
    }
}
