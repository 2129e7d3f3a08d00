package com.zomato.cartkit.genericcartV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentStatus

/** The generic cart's place-order answer: the order placed (its id is polled) or why it was not. */
class GenericCartPlaceOrderResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("payment_hash") override val paymentHash: String? = null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null,
) : Serializable, PaymentStatus
