/*
 * Gson-parsed action payload holding a list of FieldActionData under "fields" and one action under
 * "success_action"; either is null when absent.
 */
package com.zomato.android.zcommons.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class ConfirmAndSubmitActionData(
    @Expose @SerializedName("fields") val fields: ArrayList<FieldActionData>? = null,
    @SerializedName("success_action") @Expose val successAction: ActionItemData? = null
) : ActionData
