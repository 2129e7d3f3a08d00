package payments.zomato.paymentkit.cancellation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a payment's cancellation: "success" once the payment is cancelled.
 */
class CancellationResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
) : Serializable
