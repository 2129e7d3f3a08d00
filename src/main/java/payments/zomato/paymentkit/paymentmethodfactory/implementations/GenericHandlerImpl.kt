package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import kotlin.reflect.q

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypePaymentFactory
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

/**
 * Generic handler that returns success with no action for all subtypes.
 */
internal class GenericHandlerImpl() : SubtypePaymentFactory {

    /**
     * Always reports success and never reads the context, request or instrument.
     */
    override fun createHandler(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): RedirectState {
        // No action needed, mark as successful
        return RedirectState(isSuccess = true)
    }

    /**
     * Subtypes get the fixed id "0", which matches the payment_method_id sent by buildParams2.
     * Tag and displayText both come from subtype.displayText.
     */
    override fun toInstrument(subtype: Subtype): PaymentInstrument {
        return PaymentInstrument(
            displayText = subtype.displayText,
            imageUrl = subtype.imageUrl,
            paymentMethodType = subtype.type,
            paymentMethodId = "0",
            subtitle = subtype.subtitle,
            subtitleColor = subtype.subtitleColor,
            description = subtype.description,
            descriptionColor = subtype.descriptionColor,
            status = subtype.status.toString(),
            defaultObject = subtype,
            type = subtype.type,
            tag = subtype.displayText,
            shouldRetainPaymentMethod = subtype.shouldRetainPaymentMethod,
            postParams = subtype.postParams
        )
    }

    override fun buildParams2(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {
        val paramsMap = HashMap<String, String>()

        // When the credits check is above zero, the payment goes as a self-wallet recharge of
        // transactionAmount, and the chosen method moves to recharge_method_type. Otherwise the
        // method is sent directly as payment_method_type.
        if (q.u(paymentRequest.credits) <= 0f) {
            q.c("payment_method_type", paymentInstrument.paymentMethodType, paramsMap)
        } else {
            q.c("payment_method_type", "wallet", paramsMap)
            q.c("wallet_type", "self", paramsMap)
            q.c("recharge", "1", paramsMap)
            q.c("recharge_amount", paymentRequest.transactionAmount, paramsMap)
            q.c("recharge_method_type", paymentInstrument.paymentMethodType, paramsMap)
        }

        q.c("order_type", paymentRequest.serviceType, paramsMap)
        // Kept as "0" to stay consistent with the id given in toInstrument.
        q.c("payment_method_id", "0", paramsMap)
        q.c("country_id", paymentRequest.countryId, paramsMap)
        q.c("service_type", paymentRequest.serviceType, paramsMap)
        q.c("order_id", paymentRequest.orderId, paramsMap)
        q.c("amount", paymentRequest.amount, paramsMap)
        q.c("payments_hash", paymentRequest.paymentsHash, paramsMap)
        q.c("phone", paymentRequest.phone, paramsMap)
        q.c("city_id", paymentRequest.cityId, paramsMap)
        q.c("city_name", paymentRequest.cityName, paramsMap)
        q.c("address", paymentRequest.address, paramsMap)
        q.c("promo_code", paymentRequest.promoCode, paramsMap)
        q.c("res_cft", paymentRequest.resCFT, paramsMap)
        q.c("email", paymentRequest.email, paramsMap)
        q.c("gateway_info", paymentRequest.gatewayInfo, paramsMap)
        // These three fields are added only when non-null, and mandateRegistration is sent in its
        // toInt() form.
        paymentRequest.mandateConfig?.let { q.c("mandate_config", it, paramsMap) }
        paymentRequest.mandateRegistration?.let { q.c("mandate_registration", it.toInt().toString(), paramsMap) }
        paymentRequest.shouldRetainPaymentMethod?.let { q.c("should_retain_payment_method", it.toString(), paramsMap) }

        return paramsMap
    }
}
