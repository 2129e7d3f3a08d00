/*
 * Declares one contract that builds the fallback Intent from a context and a payment transaction.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface FallbackIntentFactory {
    fun buildFallbackIntent(context: Context, zMakePayment: MakePaymentTransaction): Intent
}
