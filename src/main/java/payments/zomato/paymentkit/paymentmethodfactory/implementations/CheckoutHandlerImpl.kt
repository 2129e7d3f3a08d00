package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import kotlin.reflect.q

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.InstrumentSubtypeFactory
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class CheckoutHandlerImpl : InstrumentSubtypeFactory {

    /**
     * type fills both type arguments and displayText both name arguments. postParams and
     * shouldRetainPaymentMethod are not passed, so they take PaymentInstrument's defaults.
     */
    override fun toInstrument(subtype: Subtype): PaymentInstrument {
        return PaymentInstrument(
            subtype.displayText,
            subtype.imageUrl,
            subtype.type,
            subtype.id.toString(),
            subtype.subtitle,
            subtype.subtitleColor,
            subtype.description,
            subtype.descriptionColor,
            subtype.status.toString(),
            subtype,
            subtype.type,
            subtype.displayText
        )
    }

    override fun buildParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {
        val params = HashMap<String,String>()

        // At most 0f pays with the subtype's method type. Otherwise it becomes a self-wallet
        // recharge of transactionAmount, with that type moved to recharge_method_type.
        if (q.u(paymentRequest.credits) <= 0f) {
            q.c("payment_method_type", paymentInstrument.paymentMethodType, params)
        } else {
            q.c("payment_method_type", "wallet", params)
            q.c("wallet_type", "self", params)
            q.c("recharge", "1", params)
            q.c("recharge_amount", paymentRequest.transactionAmount, params)
            q.c("recharge_method_type", paymentInstrument.paymentMethodType, params)
        }

        q.c("order_type", paymentRequest.serviceType, params)
        // The id comes from the instrument rather than from the subtype, so instruments built
        // elsewhere keep their own id.
        q.c("payment_method_id", paymentInstrument.paymentMethodId, params)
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
        q.c("gateway_info", paymentRequest.gatewayInfo, params)

        paymentRequest.mandateConfig?.let {
            q.c("mandate_config", it, params)
        }

        // Unlike the bank and card handlers, should_retain_payment_method is never sent here.
        paymentRequest.mandateRegistration?.let {
            q.c("mandate_registration", it.toInt().toString(), params)
        }

        return params
    }

    /**
     * Checkout subtypes never open an extra screen, so the flow always continues.
     */
    override fun createHandler(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): RedirectState {
        return RedirectState(true)
    }
}
