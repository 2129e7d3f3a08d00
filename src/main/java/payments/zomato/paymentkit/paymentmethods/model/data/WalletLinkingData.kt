/*
 * Gson model of wallet linking settings: subtitle, mobile input hint, regex and error message.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike UpiCollectLinkingData, this has a subtitle and no image, and absent keys stay null.
 */
data class WalletLinkingData(
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("mobile_input_hint") val inputHint: String? = null,
    @Expose @SerializedName("mobile_regex") val regex: String? = null,
    @Expose @SerializedName("error_message") val errorMesssage: String? = null
) : ExpandableLinkingData()
