/*
 * Declares one contract that builds the eligibility Intent from a context and a payment
 * transaction.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface EligibilityIntentFactory {
    fun buildEligibilityIntent(context: Context, zMakePayment: MakePaymentTransaction): Intent
}
