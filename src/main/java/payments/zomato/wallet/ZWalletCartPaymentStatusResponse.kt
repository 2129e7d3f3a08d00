/*
 * Maps a wallet cart payment-status JSON reply onto a Gson data class that extends
 * BaseTrackingData and satisfies PaymentResult, so payment-kit code can read status, polling and
 * outcome fields through that interface.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

/**
 * Keys missing from the JSON stay null, and poll_interval is read into delay. deeplink and
 * paymentSuccessData are not part of PaymentResult, and paymentSuccessData is the only var, so it
 * can be reassigned after parsing.
 */
data class ZWalletCartPaymentStatusResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("retry_count") override val retryCount: Int? = null,
    @Expose @SerializedName("poll_interval") override val delay: Int? = null,
    @Expose @SerializedName("success_action") override val successAction: ActionItemData? = null,
    @Expose
    @SerializedName("payment_success_data")
    var paymentSuccessData: PostPaymentSuccessData? = null,
    @Expose
    @SerializedName("payment_failure_data")
    override val paymentFailureData: CartPaymentFailureData? = null,
    @Expose @SerializedName("failure_action") override val failureAction: ActionItemData? = null
) : BaseTrackingData(), PaymentResult
