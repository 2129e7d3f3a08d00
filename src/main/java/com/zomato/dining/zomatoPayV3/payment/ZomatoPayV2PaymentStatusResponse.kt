/*
 * Gson model of one payment-status reply, mapping snake_case keys onto PaymentResult's properties.
 * The poller reads status, retry_count and poll_interval, while the callback reads status,
 * order_id and message to decide success.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and keys
 * missing from the JSON stay null; deeplink is the only field outside PaymentResult.
 */
data class ZomatoPayV2PaymentStatusResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("retry_count") override val retryCount: Int? = null,
    @Expose @SerializedName("poll_interval") override val delay: Int? = null,
    @Expose @SerializedName("success_action") override val successAction: ActionItemData? = null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null,
    @Expose @SerializedName("failure_action") override val failureAction: ActionItemData? = null
) : PaymentResult, Serializable
