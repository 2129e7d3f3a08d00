/*
 * Declares a Subtype-based contract: a Subtype becomes a PaymentInstrument, which together with a
 * PaymentRequest yields string parameters and a RedirectState.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface InstrumentSubtypeFactory {
    fun toInstrument(subtype: Subtype): PaymentInstrument
    /**
     * Takes no Context, unlike createHandler, so the parameters can depend only on the request and
     * the instrument.
     */
    fun buildParams(payMethodRequest: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
    fun createHandler(context: Context, paymentRequest: PaymentRequest, instrument: PaymentInstrument):RedirectState
}
