package payments.zomato.paymentkit.basePaymentHelper

import java.io.Serializable

/**
 * A failed payment as a cart shows it: its title and message, the retry button's text and the
 * text of the button that picks another method.
 */
data class PaymentFailureData(
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
    val tryAgainText: String? = null
) : Serializable
