package payments.zomato.paymentkit.makePayment

import android.content.Intent

/**
 * How a payment made with its retries ended: it went through, its state is not known yet (both
 * go on to poll for the status), it needs a screen opened ([intent]), or its instrument needs an
 * action first ([data], e.g. the card's no-CVV details).
 */
sealed class MakePaymentWithRetryCompleteInfo {
    object Success : MakePaymentWithRetryCompleteInfo()
    object Unknown : MakePaymentWithRetryCompleteInfo()
    class IntentAction(val intent: Intent) : MakePaymentWithRetryCompleteInfo()
    class InstrumentAction(val data: Any?) : MakePaymentWithRetryCompleteInfo()
}
