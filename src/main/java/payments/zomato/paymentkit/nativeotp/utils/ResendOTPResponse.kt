/*
 * Gson model of the resend OTP answer. Only the message and retry count have getters. The
 * container unwraps the "response" key.
 */
package payments.zomato.paymentkit.nativeotp.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResendOTPResponse(
        @SerializedName("message") @Expose private val message: String?,
        @SerializedName("track_id") @Expose private val trackId: String?,
        @SerializedName("checkout_url") @Expose private val checkoutUrl: String?,
        @SerializedName("response_url") @Expose private val responseUrl: String?,
        @SerializedName("retry_count") @Expose private val retryCount: Int?
) {
    fun getMessage(): String? = message
    fun getRetryCount(): Int? = retryCount

    /**
     * The container declares a non-null response, so callers read it without a null check.
     */
    data class Container(@SerializedName("response") @Expose private val responseContainer: ResendOTPResponse) {
        fun getResponse(): ResendOTPResponse = responseContainer
    }
}
