package payments.zomato.paymentkit.creditlinewallet.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The credit line sign-up page: its status ("success" when it can be shown), its title (the credit
 * limit) and the first point under it.
 */
class CreditLineSignUpData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("title1") val title1: String? = null,
) : Serializable
