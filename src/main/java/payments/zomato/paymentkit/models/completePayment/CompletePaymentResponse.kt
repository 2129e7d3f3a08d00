package payments.zomato.paymentkit.models.completePayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the backend makes of a finished payment flow: its status, the status code the screens act
 * on (0 success, 1 failure, 2 still to verify), the message to show, the
 * payment's track id, and for a failure its error message and the params the request was made with.
 */
class CompletePaymentResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("status_code") val statusCode: Int? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("track_id") val trackId: String? = null,
    @Expose @SerializedName("error_message") val errorMessage: String? = null,
    @Expose @SerializedName("request_params") val requestParams: String? = null,
) : Serializable {

    class CompletePaymentData(
        @Expose @SerializedName("response") val response: CompletePaymentResponse? = null,
    ) : Serializable
}
