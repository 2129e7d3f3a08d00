package payments.zomato.paymentkit.makePayment

import android.content.Intent

/** A make-payment call's outcome: its status, the server's message, and for a pending payment the screen that goes on with it. */
class MakePaymentResponse2(
    val status: PaymentCompleteStatus,
    val message: String? = null,
    val intent: Intent? = null,
)
