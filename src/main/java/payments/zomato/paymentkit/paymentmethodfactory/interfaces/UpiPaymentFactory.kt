/*
 * Declares the UPI contract: map a ZUpi to a PaymentInstrument, build string parameters from a
 * request, and produce a RedirectState with a Context.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface UpiPaymentFactory {
    fun toInstrument(upi: ZUpi): PaymentInstrument
    /**
     * Receives the ZUpi itself instead of a PaymentInstrument, so it does not depend on
     * toInstrument.
     */
    fun buildParams(
        paymentRequest: PaymentRequest,
        upi: ZUpi
    ): HashMap<String, String>

    fun createHandler(
        context: Context,
        upi: ZUpi,
        paymentRequest: PaymentRequest
    ): RedirectState

}
