package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Payload of the add-address action. The host fills source and activityRequestCode before it
 * opens the address form.
 */
data class AddAddressActionData(
    @Expose @SerializedName("source") var source: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    var activityRequestCode: Int? = null
) : ActionData, Serializable
