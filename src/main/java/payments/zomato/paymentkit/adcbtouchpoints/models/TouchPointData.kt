package payments.zomato.paymentkit.adcbtouchpoints.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The points a user can redeem: the balance, its currency, the least that can be redeemed at once
 * (amounts as decimal texts) and the terms page.
 */
class TouchPointData(
    @Expose @SerializedName("balance") val balance: String? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("min_limit") val minLimit: String? = null,
    @Expose @SerializedName("terms_url") val termsUrl: String? = null,
) : Serializable
