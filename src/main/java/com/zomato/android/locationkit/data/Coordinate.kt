/*
 * Gson model for a point whose latitude and longitude are nullable Doubles, left null when the
 * JSON omits them.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Coordinate(
    @SerializedName("latitude")
    @Expose
    val latitude: Double? = null,
    @SerializedName("longitude")
    @Expose
    val longitude: Double? = null) : Serializable
