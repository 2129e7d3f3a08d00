/*
 * Implements PaymentHelperFactory by handing the activity, request and instrument to a new
 * FactoryPaymentDispatcher and returning the RedirectState its dispatch produces.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity

import payments.zomato.paymentkit.functionalityfactory.helpers.FactoryPaymentDispatcher
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentHelperFactory
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class EligibilityForPaymentHandlerImpl : PaymentHelperFactory {
    override fun createPaymentHelper(
        activity: Activity,
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): RedirectState {
        // A fresh dispatcher is built for each call, so no state carries over between requests.
        return FactoryPaymentDispatcher(activity, request, instrument).dispatch()
    }
}
