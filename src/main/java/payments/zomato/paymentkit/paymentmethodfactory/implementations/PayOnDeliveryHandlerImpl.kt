/*
 * Provides the pay-on-delivery flow: the handler step does no work and lets the caller continue, a
 * ZPayOnDelivery option becomes a PaymentInstrument, and buildParams turns a request plus that
 * option into string parameters. Both the conversion and the parameters use the option's id as the
 * payment method id, and both hard-code "pay_on_delivery" as the type. No state is held, so the
 * methods can run in any order.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PayOnDeliveryPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

/**
 * Handler for Pay on Delivery payment options.
 * Manages COD/PoD conversion, parameter building, and handler creation.
 */
internal class PayOnDeliveryHandlerImpl() : PayOnDeliveryPaymentFactory {

    /**
     * Returns shouldContinue = true without reading the context, the option or the request.
     */
    override fun createHandler(
        context: Context,
        paymentOption: ZPayOnDelivery,
        paymentRequest: PaymentRequest
    ): RedirectState {
        // No action needed, mark as successful
        return RedirectState(shouldContinue = true)
    }

    /**
     * paymentMethodType and type are both fixed to "pay_on_delivery". The option's id becomes
     * paymentMethodId and is the same value buildParams sends.
     */
    override fun toInstrument(payOption: ZPayOnDelivery): PaymentInstrument {
        return PaymentInstrument(
            displayText = payOption.displayName,
            imageUrl = payOption.imageUrl,
            paymentMethodType = "pay_on_delivery",
            paymentMethodId = payOption.id.toString(),
            subtitle = payOption.subtitle,
            subtitleColor = payOption.subtitleColor,
            description = payOption.description,
            descriptionColor = payOption.descriptionColor,
            status = payOption.status.toString(),
            defaultObject = payOption,
            type = "pay_on_delivery",
            tag = payOption.displayName,
            shouldRetainPaymentMethod = payOption.shouldRetainPaymentMethod,
            postParams = payOption.postParams
        )
    }

    /**
     * The method type here is the fixed string "pay_on_delivery" and is not read from an
     * instrument; only payment_method_id comes from the option.
     */
    override fun buildParams(
        paymentRequest: PaymentRequest,
        paymentOption: ZPayOnDelivery
    ): HashMap<String, String> {
        // A new HashMap per call, so nothing carries over between requests; its iteration order is
        // unrelated to the insertion order below.
        val paramsMap = HashMap<String, String>()

        // When parsed credits are above zero the order is sent as a self-wallet recharge: for
        // credits of 20 the map gets payment_method_type "wallet", recharge "1", recharge_amount
        // from transactionAmount and recharge_method_type "pay_on_delivery"; otherwise only
        // payment_method_type "pay_on_delivery" is set.
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam("payment_method_type", "pay_on_delivery", paramsMap)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", paramsMap)
            PaymentKitUtils.addParam("wallet_type", "self", paramsMap)
            PaymentKitUtils.addParam("recharge", "1", paramsMap)
            PaymentKitUtils.addParam("recharge_amount", paymentRequest.transactionAmount, paramsMap)
            PaymentKitUtils.addParam("recharge_method_type", "pay_on_delivery", paramsMap)
        }

        // serviceType fills both order_type and service_type.
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, paramsMap)
        PaymentKitUtils.addParam("payment_method_id", paymentOption.id.toString(), paramsMap)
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
        // mandateConfig, mandateRegistration and shouldRetainPaymentMethod are each skipped when
        // null.
        paymentRequest.mandateConfig?.let { PaymentKitUtils.addParam("mandate_config", it, paramsMap) }
        // toInt runs before toString, so mandate_registration is sent as an integer string.
        paymentRequest.mandateRegistration?.let {
            PaymentKitUtils.addParam(
                "mandate_registration",
                it.toInt().toString(),
                paramsMap
            )
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            PaymentKitUtils.addParam("should_retain_payment_method", it.toString(), paramsMap)
        }

        return paramsMap
    }
}
