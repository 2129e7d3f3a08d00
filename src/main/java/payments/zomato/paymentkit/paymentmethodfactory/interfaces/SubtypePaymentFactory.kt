/*
 * Declares a second Subtype contract: a Subtype becomes a PaymentInstrument, which then yields
 * string parameters and a RedirectState.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface SubtypePaymentFactory  {
    /**
     * These signatures match InstrumentSubtypeFactory's except for the Subtype-prefixed names, so
     * one class can implement both interfaces without the methods merging.
     */
    fun toSubtypeInstrument(subtype: Subtype) : PaymentInstrument
    fun buildSubtypeParams(payMethodRequest: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
    fun createSubtypeHandler(context: Context, paymentRequest: PaymentRequest, instrument: PaymentInstrument): RedirectState
}
