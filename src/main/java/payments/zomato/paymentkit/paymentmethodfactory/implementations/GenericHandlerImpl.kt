/*
 * Supplies the behaviour for payment subtypes that need no special flow: the redirect step just
 * tells the caller to continue, a Subtype becomes a PaymentInstrument, and checkout parameters are
 * built as a string map. buildSubtypeParams reads the instrument's paymentMethodType, which
 * toSubtypeInstrument sets from subtype.type. Nothing is stored between calls.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.common.PaymentKitUtils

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
     * Ignores all three arguments and always returns shouldContinue = true, so the caller proceeds
     * without any redirect.
     */
    override fun createSubtypeHandler(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): RedirectState {
        // No action needed, mark as successful
        return RedirectState(shouldContinue = true)
    }

    /**
     * Subtypes get the fixed id "0", which matches the payment_method_id sent by buildSubtypeParams.
     * Tag and displayText both come from subtype.displayText.
     */
    override fun toSubtypeInstrument(subtype: Subtype): PaymentInstrument {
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

    /**
     * Builds the parameter map for a subtype payment; only payment_method_type and
     * recharge_method_type depend on the instrument, and everything else comes from the request or
     * fixed strings.
     */
    override fun buildSubtypeParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {
        // Each call builds a new map; HashMap keeps no insertion order, so the order of the
        // addParam calls does not carry into the output.
        val paramsMap = HashMap<String, String>()

        // Credits decide the shape of the request: zero or negative sends the subtype directly,
        // while a positive value, say 50, turns it into a self-wallet recharge of
        // transactionAmount with the subtype kept as recharge_method_type.
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam("payment_method_type", paymentInstrument.paymentMethodType, paramsMap)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", paramsMap)
            PaymentKitUtils.addParam("wallet_type", "self", paramsMap)
            PaymentKitUtils.addParam("recharge", "1", paramsMap)
            PaymentKitUtils.addParam("recharge_amount", paymentRequest.transactionAmount, paramsMap)
            PaymentKitUtils.addParam("recharge_method_type", paymentInstrument.paymentMethodType, paramsMap)
        }

        // order_type and service_type below are both filled from serviceType.
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, paramsMap)
        PaymentKitUtils.addParam("payment_method_id", "0", paramsMap)
        PaymentKitUtils.addParam("country_id", paymentRequest.countryId, paramsMap)
        PaymentKitUtils.addParam("service_type", paymentRequest.serviceType, paramsMap)
        PaymentKitUtils.addParam("order_id", paymentRequest.orderId, paramsMap)
        PaymentKitUtils.addParam("amount", paymentRequest.amount, paramsMap)
        PaymentKitUtils.addParam("payments_hash", paymentRequest.paymentsHash, paramsMap)
        PaymentKitUtils.addParam("phone", paymentRequest.phone, paramsMap)
        PaymentKitUtils.addParam("city_id", paymentRequest.cityId, paramsMap)
        PaymentKitUtils.addParam("city_name", paymentRequest.cityName, paramsMap)
        PaymentKitUtils.addParam("address", paymentRequest.address, paramsMap)
        PaymentKitUtils.addParam("promo_code", paymentRequest.promoCode, paramsMap)
        PaymentKitUtils.addParam("res_cft", paymentRequest.resCFT, paramsMap)
        PaymentKitUtils.addParam("email", paymentRequest.email, paramsMap)
        PaymentKitUtils.addParam("gateway_info", paymentRequest.gatewayInfo, paramsMap)
        // These three keys are added only when their values are non-null.
        paymentRequest.mandateConfig?.let { PaymentKitUtils.addParam("mandate_config", it, paramsMap) }
        // mandateRegistration is passed through toInt first, so it is sent as a whole-number
        // string.
        paymentRequest.mandateRegistration?.let { PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), paramsMap) }
        paymentRequest.shouldRetainPaymentMethod?.let { PaymentKitUtils.addParam("should_retain_payment_method", it.toString(), paramsMap) }

        // The caller receives the map itself; this handler keeps no reference to it.
        return paramsMap
    }
}
