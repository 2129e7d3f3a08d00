/*
 * Cart-side contract: the pay button data inherited from CartButtonFunction, plus building the
 * argument Bundle for phone verification.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.os.Bundle

interface GenericCartView : CartButtonFunction {
    fun buildPhoneVerificationBundle(countryId: Int, countryCode: Int,
                                     source: String, phoneNumber: String?, name:
                                     String?): Bundle
}
