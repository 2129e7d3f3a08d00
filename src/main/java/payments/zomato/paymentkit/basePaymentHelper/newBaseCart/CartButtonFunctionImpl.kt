/*
 * Maps a payment instrument onto pay-button data by copying its fields into a PaymentMethodData
 * and from there into a GenericPaymentData titled with the localized pay_using string.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData
import payments.zomato.paymentkit.models.PaymentInstrument

class CartButtonFunctionImpl : CartButtonFunction {
    override fun getPaymentButtonData(context: Context, paymentInstrument: PaymentInstrument): GenericPaymentData? {
        // A missing image URL, display text or subtitle becomes an empty string; only the colour
        // stays nullable.
        val data = PaymentMethodData(paymentInstrument.imageUrl ?: "",
            paymentInstrument.displayText ?: "",
            paymentInstrument.subtitle ?: "",
            paymentInstrument.rightSubtitle ?: "",
            paymentInstrument.rightSubtitleColor)
        // Although the return type is nullable, this always returns a value.
        return GenericPaymentData(icon = data.imageUrl,
            title = context.getString(R.string.pay_using),
            subtitle1 = data.subtitle1,
            subtitle2 = data.subtitle2,
            rightSubtitle = data.rightSubtitle2,
            rightSubtitleColor = data.rightSubtitle2Color)
    }
}
