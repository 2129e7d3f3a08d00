/*
 * Declares a contract for payments with no source-specific type: parameters and a RedirectState
 * are built from a Context, a PaymentRequest and a PaymentInstrument that already exists.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface GenericPaymentFactory {
    fun buildParams(context: Context,payMethodRequest: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
    fun createGenericHandler(context: Context, paymentRequest: PaymentRequest, instrument: PaymentInstrument): RedirectState
}
