/*
 * Models the JSON answer of a payment verification call for Gson: the status, message, poll
 * interval, retry count and track id. The nested container reads the object held under the
 * "response" key.
 */
package payments.zomato.paymentkit.models.verifyPayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentUtils

class VerifyPaymentApiResponse {

    @SerializedName("message") @Expose private var message: String? = ""
    /**
     * Gson sets fields only for keys present, so a missing "poll_interval" leaves this at 5.
     */
    @SerializedName("poll_interval") @Expose private val pollInterval: Int = 5
    @SerializedName("retry_count") @Expose private var retryCount: Int = 0
    @SerializedName("track_id") @Expose private val trackId: String? = ""
    @SerializedName("status") @Expose private val status: String = ""

    fun getMessage(): String = message ?: ""
    fun getPollInterval(): Int = pollInterval
    fun getRetryCount(): Int = retryCount
    /**
     * Turns the raw status text into an int through PaymentUtils.parsePaymentStatus on each call.
     */
    fun getStatusCode(): Int = PaymentUtils.parsePaymentStatus(status)
    fun getStatus(): String = status
    fun getTrackId(): String = trackId ?: ""

    class Container{
        @SerializedName("response") @Expose private var response: VerifyPaymentApiResponse? = null
        fun getResponse(): VerifyPaymentApiResponse? = response
    }
}
