/*
 * A geographic point with an optional horizontal accuracy, where every value may be null; Gson
 * reads the accuracy from the snake_case key.
 */
package com.zomato.library.locations.address.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Location(
    @SerializedName("lat") @Expose val lat: Double? = null,
    @SerializedName("lng") @Expose val lng: Double? = null,
    @SerializedName("horizontal_accuracy") @Expose val horizontalAccuracy: Double? = null,
) : Serializable
