/*
 * Declares one call that starts a payment flow from an activity for a request and instrument,
 * reporting through a PaymentStatusListener, the same listener type MakePaymentCallback accepts.
 * flowData is a string map, and pmRequest may be null.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.app.Activity
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.topupwallet.view.PaymentStatusListener

interface PaymentMethodLauncher {
    fun startPaymentFlow(
        context: Activity,
        request: PaymentRequest,
        instrument: PaymentInstrument,
        listener: PaymentStatusListener,
        flowData: HashMap<String, String>,
        pmRequest: PaymentMethodRequest?
    )
}
