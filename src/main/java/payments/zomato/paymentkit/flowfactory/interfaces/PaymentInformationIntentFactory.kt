/*
 * Declares one contract that builds the payment information Intent from a context, a payment
 * transaction and a PaymentRequest.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentInformationIntentFactory {
    fun buildPaymentInformationIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        request: PaymentRequest
    ): Intent
}
