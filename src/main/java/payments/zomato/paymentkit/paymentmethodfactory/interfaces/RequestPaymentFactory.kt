/*
 * Declares a contract that needs only a PaymentRequest: it yields string parameters and, given a
 * Context, a RedirectState, with no PaymentInstrument involved.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface RequestPaymentFactory {
    fun buildParams(payMethodRequest: PaymentRequest): HashMap<String, String>
    fun createHandler(context: Context, requestPayment: PaymentRequest): RedirectState
}
