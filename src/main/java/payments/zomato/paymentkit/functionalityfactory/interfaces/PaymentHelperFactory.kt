/*
 * Declares a factory that takes an activity, a payment request and an instrument and returns a
 * RedirectState for the helper it creates.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.app.Activity
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface PaymentHelperFactory{
    fun createPaymentHelper(activity: Activity, request: PaymentRequest, instrument: PaymentInstrument):RedirectState
}
