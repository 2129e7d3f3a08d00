/*
 * Declares one contract that turns a context and a payment transaction into an Intent.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface DefaultPaymentIntentFactory {
    fun buildDefaultPaymentIntent(context: Context, zMakePayment: MakePaymentTransaction): Intent
}
