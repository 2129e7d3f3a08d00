/*
 * Serializable request body with a nullable latitude and longitude, sent under the JSON keys
 * "latitude" and "longitude" by Gson.
 */
package com.zomato.android.zcommons.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LatLongPostBody(
    @SerializedName("latitude")
    @Expose
    val latitude: Double?,
    
    @SerializedName("longitude")
    @Expose
    val longitude: Double?
): Serializable
