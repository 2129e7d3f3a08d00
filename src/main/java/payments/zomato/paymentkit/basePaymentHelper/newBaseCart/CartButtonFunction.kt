/*
 * Contract for building the pay button's display data from a payment instrument, given a Context
 * for resources; the result is nullable.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData
import payments.zomato.paymentkit.models.PaymentInstrument

interface CartButtonFunction {
    fun getPaymentButtonData(context: Context,
                             paymentInstrument: PaymentInstrument): GenericPaymentData?
}
