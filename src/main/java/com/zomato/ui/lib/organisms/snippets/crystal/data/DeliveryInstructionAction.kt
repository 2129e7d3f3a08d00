package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Action data of "edit the delivery instruction" for an address. */
data class DeliveryInstructionAction(
    @Expose @SerializedName("address_id") val addressId: String? = null,
    @Expose @SerializedName("instruction") val instruction: String? = null
) : ActionData
