/*
 * Combines a GenericCartView and a PaymentView into one object through Kotlin interface
 * delegation, so any cart implementation can be paired with any payment implementation.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context
import android.os.Bundle
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData
import payments.zomato.paymentkit.models.PaymentInstrument

open class DelegatingCart(delegateCart: GenericCartView,
                          delegatePayments: PaymentView) : GenericCartView by delegateCart,
        PaymentView by delegatePayments {

    /**
     * Kept as a field because the delegate of a by clause cannot be named in the class body.
     */
    private val cart: GenericCartView = delegateCart

    /**
     * Forwards explicitly to the cart delegate; as override members of an open class, these two
     * can be overridden by subclasses.
     */
    override fun getPaymentButtonData(context: Context, paymentInstrument: PaymentInstrument): GenericPaymentData? {
        return cart.getPaymentButtonData(context, paymentInstrument)
    }

    override fun buildPhoneVerificationBundle(countryId: Int, countryCode: Int, source: String,
                                              phoneNumber: String?, name: String?): Bundle {
        return cart.buildPhoneVerificationBundle(countryId, countryCode, source, phoneNumber, name)
    }
}
