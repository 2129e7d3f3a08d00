/*
 * Holds the Gson-mapped reply to an address save: a status string, an optional follow-up action
 * and the saved address, each nullable.
 */
package com.zomato.library.locations.address.records.saveaddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class SaveAddressResponse(
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData?,
    @SerializedName("address")
    @Expose
    val savedAddress: UserAddress?,
): BaseTrackingData()
