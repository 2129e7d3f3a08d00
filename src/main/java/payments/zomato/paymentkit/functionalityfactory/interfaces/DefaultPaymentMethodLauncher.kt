/*
 * Declares one entry point that starts the default payment method; its callback type is the
 * makePayment package's MakePaymentCallback, not the implementations class.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import payments.zomato.paymentkit.makePayment.MakePaymentCallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

interface DefaultPaymentMethodLauncher {
    fun startDefaultPaymentMethod(
        callback: MakePaymentCallback,
        request: DefaultPaymentMethodRequest,
        context: Context
    )
}
