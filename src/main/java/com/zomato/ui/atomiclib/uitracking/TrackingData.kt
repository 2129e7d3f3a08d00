package com.zomato.ui.atomiclib.uitracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One tracking target sent by the server: the table the event goes to, the payload shared by all of
 * its events and one payload per trigger (tap, impression, served or a named one).
 */
data class TrackingData(
    @Expose @SerializedName("table_name") val tableName: String? = null,
    @Expose @SerializedName("payload") var commonPayload: String? = null,
    @Expose @SerializedName("event_names") val eventNames: EventNames? = null
) : Serializable {

    private var tracked = false

    fun isTracked(): Boolean = tracked

    fun setTracked(tracked: Boolean) {
        this.tracked = tracked
    }

    data class EventNames(
        @Expose @SerializedName("tap") var tapPayload: String? = null,
        @Expose @SerializedName("impression") var impressionPayload: String? = null,
        @Expose @SerializedName("served") var servePayload: String? = null,
        @Expose @SerializedName("others") var otherPayloads: HashMap<String, String>? = null
    ) : Serializable {
        /** The payload for a trigger: the three named ones, else the one stored under its name. */
        fun getPayload(trigger: String?): String? = when (trigger) {
            "tap" -> tapPayload
            "impression" -> impressionPayload
            "served" -> servePayload
            else -> otherPayloads?.get(trigger)
        }
    }
}
