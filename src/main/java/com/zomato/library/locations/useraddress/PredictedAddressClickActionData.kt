/*
 * Gson-mapped click action carrying a predicted latitude, a predicted longitude and an address id.
 * Every field is nullable and defaults to null, so a missing JSON key leaves that field unset.
 */
package com.zomato.library.locations.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class PredictedAddressClickActionData(
    @Expose
    @SerializedName("predicted_lat")
    val lat: Double? = null,

    @Expose
    @SerializedName("predicted_lng")
    val lng: Double? = null,

    @Expose
    @SerializedName("address_id")
    val addressId: Int? = null
) : ActionData
