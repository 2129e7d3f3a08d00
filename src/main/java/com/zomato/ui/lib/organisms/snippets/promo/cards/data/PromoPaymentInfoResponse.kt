package com.zomato.ui.lib.organisms.snippets.promo.cards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The server's answer on a promo code: its status and message, and the payment details the promo
 * needs (the payment SDK's data, and whether a payment method must be picked for it).
 */
class PromoPaymentInfoResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("payment_info") val paymentInfo: PaymentInfo? = null
) : BaseSnippetData(), UniversalRvData {
    class PaymentInfo(
        @Expose @SerializedName("payment_sdk_data") val paymentSdkData: String? = null,
        @Expose @SerializedName("should_start_payment_selection") val shouldStartPaymentSelection: Boolean? = null
    ) : Serializable
}
