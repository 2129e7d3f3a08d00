package payments.zomato.paymentkit.paymentspagev5

import java.io.Serializable

/** What the payment options screens hand back. */
object PaymentOptionsUtils {

    /** A chosen payment method: its data, under the key [paymentMethod] names. */
    data class ResultData(
        val paymentMethodData: Serializable?,
        val paymentMethod: String
    ) : Serializable
}
