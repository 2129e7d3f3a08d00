/*
 * Default cart behaviour: button data comes from a private CartButtonFunctionImpl, and the phone
 * verification Bundle is assembled from the given country, source, phone and name plus fixed
 * flags.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context
import android.os.Bundle
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData
import payments.zomato.paymentkit.models.PaymentInstrument

open class GenericCartViewImpl : GenericCartView {
    companion object {}

    private val function: CartButtonFunctionImpl = CartButtonFunctionImpl()
    override fun getPaymentButtonData(context: Context, paymentInstrument: PaymentInstrument): GenericPaymentData? {
        return function.getPaymentButtonData(context, paymentInstrument)
    }

    override fun buildPhoneVerificationBundle(countryId: Int, countryCode: Int, source: String,
                                              phoneNumber: String?, name: String?): Bundle {
        val bundle = Bundle()

        // Fixed flags: the PhoneVerificationFragment key and display_phone_no are set true, and
        // is_phone_verified starts false.
        bundle.putBoolean("PhoneVerificationFragment", true)
        bundle.putBoolean("display_phone_no", true)
        bundle.putString("source", source)
        bundle.putInt("country_isd_code", countryCode)
        bundle.putInt("country_id", countryId)
        bundle.putBoolean("is_phone_verified", false)
        // phoneNumber may be null; putString stores the null under the key as it is.
        bundle.putString("phone", phoneNumber)
        // With no name given, the stored username preference is used instead, passing an empty
        // string as its default.
        bundle.putString("delivery_alias",
            name ?: BasePreferencesManager.getString("username", ""))

        return bundle
    }
}
