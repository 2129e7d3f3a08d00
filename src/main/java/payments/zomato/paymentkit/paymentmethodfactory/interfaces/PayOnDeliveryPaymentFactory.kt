/*
 * Declares the pay-on-delivery contract: map a ZPayOnDelivery to a PaymentInstrument, build string
 * parameters from a request, and produce a RedirectState from a Context.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

interface PayOnDeliveryPaymentFactory {

    fun toInstrument(payOnDelivery: ZPayOnDelivery): PaymentInstrument

    /**
     * Receives the ZPayOnDelivery itself rather than a PaymentInstrument, so it does not depend on
     * toInstrument running first.
     */
    fun buildParams(
        payMethodRequest: PaymentRequest,
        payOnDelivery: ZPayOnDelivery
    ): HashMap<String, String>

    fun createHandler(
        context: Context,
        payOnDelivery: ZPayOnDelivery,
        paymentRequest: PaymentRequest
    ): RedirectState

}
