package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import kotlin.reflect.q

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class BankHandlerImpl : BankPaymentFactory {

    override fun buildParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {

        // The cast throws ClassCastException unless the instrument's defaultObject is a ZBank,
        // such as one built by toInstrument below.
        val bank = paymentInstrument.defaultObject as ZBank

        val params = HashMap<String,String>()

        // At most 0f means the bank is charged directly. Otherwise the order goes as a self-wallet
        // recharge of transactionAmount, and the bank's method type moves to recharge_method_type.
        if (q.u(paymentRequest.credits) <= 0f) {
            q.c("payment_method_type", paymentInstrument.paymentMethodType, params)
        } else {
            q.c("payment_method_type", "wallet", params)
            q.c("wallet_type", "self", params)
            q.c("recharge", "1", params)
            q.c("recharge_amount", paymentRequest.transactionAmount, params)
            q.c("recharge_method_type", paymentInstrument.paymentMethodType, params)
        }

        q.c("payment_method_id", bank.id.toString(), params)
        // order_type and service_type both carry serviceType.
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
        q.c("gateway_info", paymentRequest.gatewayInfo, params)

        // Optional keys are sent only when the request holds a non-null value.
        // mandate_registration goes as an integer string.
        paymentRequest.mandateConfig?.let {
            q.c("mandate_config", it, params)
        }

        paymentRequest.mandateRegistration?.let {
            q.c("mandate_registration", it.toInt().toString(), params)
        }

        paymentRequest.shouldRetainPaymentMethod?.let {
            q.c("should_retain_payment_method", it.toString(), params)
        }

        return params
    }

    /**
     * Netbanking never opens an extra screen, so the flow always continues.
     */
    override fun createHandler(context: Context, bank: ZBank, paymentRequest: PaymentRequest): RedirectState {
        return RedirectState(true)
    }

    /**
     * Both type strings are "netbanking". The bank id is passed as text, the same form used for
     * payment_method_id in buildParams.
     */
    override fun toInstrument(zBank: ZBank): PaymentInstrument {
        return PaymentInstrument(
            zBank.name, zBank.imageUrl, "netbanking",
            zBank.id.toString(), zBank.subtitle,
            zBank.subtitleColor, zBank.description, zBank.descriptionColor, zBank.status.toString(),
            zBank,
            "netbanking", zBank.name,
            postParams =zBank.postParams,
            shouldRetainPaymentMethod = zBank.shouldRetainPaymentMethod

        )
    }
}
