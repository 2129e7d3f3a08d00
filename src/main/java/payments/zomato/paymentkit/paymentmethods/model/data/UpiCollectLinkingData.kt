/*
 * Gson model of UPI collect linking settings: a VPA regex, an image, an error message and an input
 * hint.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any missing JSON key stays null, and no validation happens
 * here.
 */
data class UpiCollectLinkingData(
    @Expose @SerializedName("vpa_regex") val regex: String? = null,
    @Expose @SerializedName("description_image") val descriptionImage: String? = null,
    @Expose @SerializedName("error_message") val errorMessage: String? = null,
    @Expose @SerializedName("vpa_input_hint") val inputHint: String? = null

) : ExpandableLinkingData()
