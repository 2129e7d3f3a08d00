/*
 * Gson-mapped payload for a payment handshake, holding a voucher code, opaque SDK data and a
 * success action. The voucher code and SDK data are var, so they can be replaced after parsing.
 */
package com.zomato.cartkit.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class PaymentHandshakeActionData(
    @SerializedName(value = "voucher_code")
    @Expose
    var voucherCode: String? = null,

    @SerializedName(value = "sdk_data")
    @Expose
    var paymentSdkData: String? = null,

    @SerializedName(value = "success_action")
    @Expose
    val successActionData: ActionItemData? = null,

    var isManuallyEnteredVoucherCode: Boolean = false,

    val offerId: String? = null
    ): ActionData
