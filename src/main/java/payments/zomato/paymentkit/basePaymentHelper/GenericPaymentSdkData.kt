package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a page hands the payment kit to set it up for a payment: the amount and the kind of
 * service paid for.
 */
data class GenericPaymentSdkData(
    @Expose @SerializedName("amount") val amount: String? = null,
    @Expose @SerializedName("service_type") val serviceType: String? = null
) : Serializable
