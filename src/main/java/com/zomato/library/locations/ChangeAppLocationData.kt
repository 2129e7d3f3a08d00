/*
 * Gson payload for changing the app location, with four exposed fields bound to JSON keys.
 * addressId is mutable and has no Gson annotations. It implements java.io.Serializable, so
 * instances can go into Bundles or Intents.
 */
package com.zomato.library.locations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

data class ChangeAppLocationData (
    @SerializedName("location")
    @Expose
    val zomatoLocation: ZomatoLocation? = null,

    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,

    @SerializedName("success_action")
    @Expose
    val addressUpdateSuccessAction: ActionItemData? = null,

    @SerializedName("type")
    @Expose
    val type: String? = null,

    var addressId: Int? = null) : Serializable
