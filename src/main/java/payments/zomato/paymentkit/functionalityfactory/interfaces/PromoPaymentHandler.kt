/*
 * Declares the entry point for the promo-based payment-method flow. selectedInstrument may be
 * null, and results go to a PromoHandshakeCallback, the callback type
 * PromoBasedPaymentMethodCallback is built with.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.PromoHandshakeCallback
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

interface PromoPaymentHandler{
    fun handlePromoFlow(context: Context,request: PromoBasedPaymentMethodRequest,callback: PromoHandshakeCallback,selectedInstrument: PaymentInstrument?)
}
