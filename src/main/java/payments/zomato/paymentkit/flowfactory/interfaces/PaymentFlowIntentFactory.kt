/*
 * Declares one contract that builds an Intent from a context, a payment transaction and a
 * PaymentRequest, unlike the two-argument factories beside it.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentFlowIntentFactory {
    fun buildPaymentFlowIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        request: PaymentRequest
    ): Intent
}
