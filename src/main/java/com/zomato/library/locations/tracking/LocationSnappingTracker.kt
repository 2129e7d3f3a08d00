/*
 * Holds one static, mutable snapped-location config shared across the process; with Gson limited
 * to @Expose fields, only latitude, longitude, accuracy and time_taken are written, and snapped is
 * left out.
 */
package com.zomato.library.locations.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LocationSnappingTracker {

    companion object {

        @JvmField
        var snappedLocConfig: SnappedLocConfig? = null

    }

    data class SnappedLocConfig(

        @Expose
        val latitude: Double? = null,

        @Expose
        val longitude: Double? = null,

        @Expose
        val accuracy: Float? = null,

        @Expose
        @SerializedName("time_taken")
        val timeTaken: Long? = null,

        val snapped: Boolean = false

    ) : Serializable
}
