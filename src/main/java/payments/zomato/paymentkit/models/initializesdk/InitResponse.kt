package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The kit's settings from its init call: whether Google Pay's ready-to-pay check is used (and its
 * configuration), the low success-rate config, how many days cached data lives, the flags of the
 * newer payments and retry pages, and the Amazon Pay merchant id.
 */
class InitResponse(
    @Expose @SerializedName("should_use_gpay_is_ready_to_pay") val shouldUseGpayIsReadyToPay: Boolean? = null,
    @Expose @SerializedName("gpay_sdk_configuration") val gpaySdkConfigurationString: String? = null,
    @Expose @SerializedName("low_srt_config") val lowSrtConfig: JsonObject? = null,
    @Expose @SerializedName("firestore_ttl_in_days") val firestoreTtlInDays: Int? = null,
    @Expose @SerializedName("enable_payments_page_v5") val enablePaymentsPageV5: Boolean? = null,
    @Expose @SerializedName("new_retry_payments_page_flow") val newRetryPaymentsPageFlow: Boolean? = null,
    @Expose @SerializedName("amazon_pay_merchant_id") val amazonPayMerchantId: String? = null,
) : Serializable
