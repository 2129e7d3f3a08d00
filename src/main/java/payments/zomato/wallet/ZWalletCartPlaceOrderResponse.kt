/*
 * Maps a wallet cart place-order JSON reply onto a Gson data class that fulfils PaymentStatus and
 * is Serializable, so the result can be read through that interface and passed where Java
 * serialization is expected.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentStatus
import java.io.Serializable

/**
 * failureAction is the only property that does not override PaymentStatus, and the JSON key
 * payments_hash is read into paymentHash.
 */
data class ZWalletCartPlaceOrderResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("payments_hash") override val paymentHash: String? = null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null,
    @Expose @SerializedName("failure_action") val failureAction: ActionItemData? = null,
    @Expose
    @SerializedName("payments_config_params") override val paymentsConfigParams: String? = null,
) : PaymentStatus, Serializable
