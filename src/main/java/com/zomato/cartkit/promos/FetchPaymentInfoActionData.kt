/*
 * Gson-mapped action payload holding a URL, a voucher code and separate actions for the success
 * and failure cases. Every field is nullable and defaults to null, so callers must handle missing
 * keys.
 */
package com.zomato.cartkit.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class FetchPaymentInfoActionData(
    @SerializedName(value = "url")
    @Expose
    val url: String? = null,

    @SerializedName(value = "voucher_code")
    @Expose
    val voucherCode: String? = null,

    @SerializedName(value = "success_action")
    @Expose
    val successActionData: ActionItemData? = null,

    @SerializedName(value = "failure_action")
    @Expose
    val failureAction: ActionItemData? = null
    ): ActionData
