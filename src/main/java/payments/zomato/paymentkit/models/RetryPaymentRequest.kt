package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Why a payment is retried with another method: the message the cart shows the user.
 */
data class RetryPaymentRequest(
    @Expose @SerializedName("message") val message: String? = null
) : Serializable
