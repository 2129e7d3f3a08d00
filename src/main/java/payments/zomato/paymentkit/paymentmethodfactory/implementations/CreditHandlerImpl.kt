/*
 * Builds the parameters for paying from the user's own wallet: no instrument is involved, the
 * method id is fixed at "0" and the method type at wallet. Unlike the other handlers, there is no
 * credits check, no recharge keys and no gateway_info. createHandler lets the payment go on
 * without another screen.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.paymentmethodfactory.interfaces.RequestPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class CreditHandlerImpl : RequestPaymentFactory {

    override fun buildParams(paymentRequest: PaymentRequest): HashMap<String, String> {
        val params = HashMap<String,String>()

        // The id is always "0" because this method receives no instrument to take an id from.
        PaymentKitUtils.addParam("payment_method_id", "0", params)
        PaymentKitUtils.addParam("payment_method_type", "wallet", params)
        PaymentKitUtils.addParam("wallet_type", "self", params)
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, params)
        PaymentKitUtils.addParam("country_id", paymentRequest.countryId, params)
        PaymentKitUtils.addParam("service_type", paymentRequest.serviceType, params)
        PaymentKitUtils.addParam("order_id", paymentRequest.orderId, params)
        PaymentKitUtils.addParam("amount", paymentRequest.amount, params)
        PaymentKitUtils.addParam("payments_hash", paymentRequest.paymentsHash, params)

        PaymentKitUtils.addParam("phone", paymentRequest.phone, params)
        PaymentKitUtils.addParam("city_id", paymentRequest.cityId, params)
        PaymentKitUtils.addParam("city_name", paymentRequest.cityName, params)
        PaymentKitUtils.addParam("address", paymentRequest.address, params)
        PaymentKitUtils.addParam("promo_code", paymentRequest.promoCode, params)
        PaymentKitUtils.addParam("res_cft", paymentRequest.resCFT, params)
        PaymentKitUtils.addParam("email", paymentRequest.email, params)

        // Mandate keys appear only when set; a null mandateConfig or mandateRegistration leaves
        // its key out of the map.
        paymentRequest.mandateConfig?.let {
            PaymentKitUtils.addParam("mandate_config", it, params)
        }

        paymentRequest.mandateRegistration?.let {
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), params)
        }

        return params
    }

    /**
     * Returns a continue state with no intent; neither argument is read.
     */
    override fun createHandler(context: Context, paymentRequest: PaymentRequest): RedirectState {
        return RedirectState(true)
    }
}
