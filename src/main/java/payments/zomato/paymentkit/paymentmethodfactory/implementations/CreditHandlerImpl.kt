package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import kotlin.reflect.q

import payments.zomato.paymentkit.paymentmethodfactory.interfaces.RequestPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class CreditHandlerImpl : RequestPaymentFactory {

    override fun buildParams(paymentRequest: PaymentRequest): HashMap<String, String> {
        val params = HashMap<String,String>()

        // For a credits-only payment the method id is "0" and the wallet type is self. No recharge
        // keys or gateway_info are sent, unlike the other handlers.
        q.c("payment_method_id", "0", params)
        q.c("payment_method_type", "wallet", params)
        q.c("wallet_type", "self", params)
        q.c("order_type", paymentRequest.serviceType, params)
        q.c("country_id", paymentRequest.countryId, params)
        q.c("service_type", paymentRequest.serviceType, params)
        q.c("order_id", paymentRequest.orderId, params)
        q.c("amount", paymentRequest.amount, params)
        q.c("payments_hash", paymentRequest.paymentsHash, params)

        q.c("phone", paymentRequest.phone, params)
        q.c("city_id", paymentRequest.cityId, params)
        q.c("city_name", paymentRequest.cityName, params)
        q.c("address", paymentRequest.address, params)
        q.c("promo_code", paymentRequest.promoCode, params)
        q.c("res_cft", paymentRequest.resCFT, params)
        q.c("email", paymentRequest.email, params)

        paymentRequest.mandateConfig?.let {
            q.c("mandate_config", it, params)
        }

        // mandate_registration goes as an integer string, and only when present.
        paymentRequest.mandateRegistration?.let {
            q.c("mandate_registration", it.toInt().toString(), params)
        }

        return params
    }

    /**
     * This always continues, with no extra screen.
     */
    override fun createHandler(context: Context, paymentRequest: PaymentRequest): RedirectState {
        return RedirectState(true)
    }
}
