/*
 * Gson wrapper whose JSON key "locations" fills locationData, null when absent.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UIData() : Serializable {
    @Expose
    @SerializedName("locations")
    var locationData: LocationData? = null

}
