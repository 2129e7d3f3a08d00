package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface DefaultPaymentIntentFactory {
    /**
     * Returns a nullable Intent; callers must handle null before launching it.
     */
    fun buildDefaultPaymentIntent(context: Context, zMakePayment: MakePaymentTransaction): Intent?
}
