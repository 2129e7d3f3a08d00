/*
 * One entry of the "fields" list in ConfirmAndSubmitActionData, pairing the JSON "id" with the
 * action under "confirm_action"; both are nullable.
 */
package com.zomato.android.zcommons.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class FieldActionData(
    @Expose @SerializedName("id") val fieldID: String? = null,
    @SerializedName("confirm_action") @Expose val confirmAction: ActionItemData? = null
) : ActionData
