/*
 * Supplies the UPI collect flow: the handler step continues without doing anything, a ZUPICollect
 * option becomes a PaymentInstrument keyed by its VPA id, and buildParams produces the request
 * parameters for that option. The fixed type "upi_collect" appears in both the instrument and the
 * parameters, either as payment_method_type or, when credits are used, as recharge_method_type. No
 * fields are kept, so calls do not depend on each other.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiCollectPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

/**
 * Handler for UPI Collect payment options.
 * Manages UPI collect-specific operations including conversion, parameters, and handler creation.
 */
internal class UPICollectHandlerImpl() : UpiCollectPaymentFactory {

    /**
     * All arguments are unused; the result always has shouldContinue = true.
     */
    override fun createHandler(
        context: Context,
        paymentOption: ZUPICollect,
        paymentRequest: PaymentRequest
    ): RedirectState {
        // No action needed, mark as successful
        return RedirectState(shouldContinue = true)
    }

    /**
     * The VPA id serves as paymentMethodId, and buildParams sends the same value as
     * payment_method_id. paymentMethodType and type are both fixed to "upi_collect".
     */
    override fun toInstrument(payOption: ZUPICollect): PaymentInstrument {
        return PaymentInstrument(
            displayText = payOption.name,
            imageUrl = payOption.imageUrl,
            paymentMethodType = "upi_collect",
            paymentMethodId = payOption.vpaID.toString(),
            subtitle = payOption.subtitle,
            subtitleColor = payOption.subtitleColor,
            description = payOption.description,
            descriptionColor = payOption.descriptionColor,
            status = payOption.status.toString(),
            defaultObject = payOption,
            type = "upi_collect",
            tag = payOption.name,
            shouldRetainPaymentMethod = payOption.shouldRetainPaymentMethod,
            postParams = payOption.postParams
        )
    }

    /**
     * Combines request fields with the option's vpaID; only the method-type keys change with
     * credits, and all other keys are added the same way in both cases.
     */
    override fun buildParams(
        paymentRequest: PaymentRequest,
        paymentOption: ZUPICollect
    ): HashMap<String, String> {
        // Built fresh per call; as a HashMap it does not preserve the order of the addParam calls.
        val paramsMap = HashMap<String, String>()

        // Credits parsed to zero or less send a plain UPI collect payment; any positive amount,
        // such as 10, switches to a self-wallet recharge whose recharge_amount is
        // transactionAmount and whose recharge_method_type is "upi_collect".
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam("payment_method_type", "upi_collect", paramsMap)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", paramsMap)
            PaymentKitUtils.addParam("wallet_type", "self", paramsMap)
            PaymentKitUtils.addParam("recharge", "1", paramsMap)
            PaymentKitUtils.addParam("recharge_amount", paymentRequest.transactionAmount, paramsMap)
            PaymentKitUtils.addParam("recharge_method_type", "upi_collect", paramsMap)
        }

        // order_type takes serviceType, the same value that service_type gets below.
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, paramsMap)
        // vpaID is converted with toString here and in toInstrument, so the two ids agree.
        PaymentKitUtils.addParam("payment_method_id", paymentOption.vpaID.toString(), paramsMap)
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
        // The optional mandate and retain fields are left out when null.
        paymentRequest.mandateConfig?.let { PaymentKitUtils.addParam("mandate_config", it, paramsMap) }
        // Converted by toInt and then toString, giving an integer string.
        paymentRequest.mandateRegistration?.let {
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), paramsMap)
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            PaymentKitUtils.addParam("should_retain_payment_method", it.toString(), paramsMap)
        }

        return paramsMap
    }
}
