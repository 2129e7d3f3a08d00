/*
 * Gson and Serializable model with an optional bill payment id and post-order service type, read
 * from snake_case JSON keys.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PremiumCheckoutInfo(
    @SerializedName("bill_payment_id") @Expose val billPaymentId: String? = null,
    @SerializedName("post_order_service_type") @Expose val postOrderServiceType: String? = null
) : Serializable
