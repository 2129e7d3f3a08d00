/*
 * Declares one contract that builds the promo payment Intent from a context, a payment transaction
 * and a PaymentRequest.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PromoPaymentIntentFactory {
    fun buildPromoPaymentIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        request: PaymentRequest
    ): Intent
}
