package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The make-payment call's body: the payment's answer sits under "response".
 */
class MakePayment(
    @Expose @SerializedName("response") val response: MakePaymentResponse? = null,
) : Serializable
