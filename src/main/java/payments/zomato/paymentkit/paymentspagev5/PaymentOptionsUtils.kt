package payments.zomato.paymentkit.paymentspagev5

import java.io.Serializable

object PaymentOptionsUtils {

    /**
     * A picked payment option as the options page hands it back: its data, put in the result
     * under the name [paymentMethod] ("saved_card", "linked_wallet", "upi_data"…).
     */
    class ResultData(
        val paymentMethodData: Serializable?,
        val paymentMethod: String,
    ) : Serializable
}
