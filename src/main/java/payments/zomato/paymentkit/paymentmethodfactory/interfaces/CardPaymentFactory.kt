/*
 * Declares the card payment contract: map a ZCard to a PaymentInstrument, build string parameters
 * and a Bundle for it, and produce a RedirectState.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import android.os.Bundle

import java.util.HashMap

import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface CardPaymentFactory {
    fun toInstrument(card: ZCard): PaymentInstrument
    fun buildParams(context: Context, card: ZCard, payMethodRequest: PaymentRequest): HashMap<String, String>
    /**
     * Needs only a method string and the card, with no Context or PaymentRequest, unlike
     * buildParams.
     */
    fun buildBundle(method: String, card: ZCard): Bundle
    fun createHandler(context: Context, card: ZCard, paymentRequest: PaymentRequest): RedirectState
}
