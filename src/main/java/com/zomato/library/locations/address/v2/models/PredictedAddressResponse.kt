/*
 * Response holding a user's address and a predicted location, each optional and null by default,
 * read from the JSON keys address and predicted_location.
 */
package com.zomato.library.locations.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

data class PredictedAddressResponse(

        @Expose
        @SerializedName("address")
        val address: UserAddress? = null,

        @Expose
        @SerializedName("predicted_location")
        val predictedLocation: ZomatoLocation? = null
) : Serializable
