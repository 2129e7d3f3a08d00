package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentStatus

/**
 * The answer of the pay cart's make-payment call: the order placed (its status, id and message,
 * the order whose payment is then polled) and an action to run once paid, which then takes the
 * place of polling the payment's status.
 */
class ZomatoPayPlaceOrderResponse(
    @Expose @SerializedName("post_payment_click_action") val postPaymentClickAction: ActionItemData? = null,
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("payment_hash") override val paymentHash: String? = null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null
) : PaymentStatus, Serializable
