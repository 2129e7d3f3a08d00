/*
 * Declares the credits contract: an instrument from a UserPreferredPayment, credits info from a
 * ZWallet, and a request body.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import okhttp3.FormBody

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet

interface CreditsPaymentFactory {

    fun toInstrument(preferredPayment: UserPreferredPayment): PaymentInstrument

    fun getCreditsInfo(zomatoWallet: ZWallet): ZomatoCreditsInfo

    /**
     * Returns an OkHttp form-encoded body, not the HashMap of strings the other factories here
     * return.
     */
    fun buildFormBody(paymentMethodRequest: DefaultPaymentMethodRequest): FormBody

}
