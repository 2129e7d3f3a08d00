/*
 * Wraps the retry payload found under the JSON key "response".
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The response stays null when the key is absent.
 */
data class RetryV2ResponseWrapper(
    @SerializedName("response") @Expose val response: RetryV2Response? = null
) : Serializable
