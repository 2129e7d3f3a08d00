package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import kotlin.reflect.q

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
     * Always reports success, because no redirect step is taken for UPI collect here; none of the
     * arguments are read.
     */
    override fun createHandler(
        context: Context,
        paymentOption: ZUPICollect,
        paymentRequest: PaymentRequest
    ): RedirectState {
        // No action needed, mark as successful
        return RedirectState(isSuccess = true)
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

    override fun buildParams(
        paymentRequest: PaymentRequest,
        paymentOption: ZUPICollect
    ): HashMap<String, String> {
        val paramsMap = HashMap<String, String>()

        // If the credits check is above zero, the payment becomes a self-wallet recharge of
        // transactionAmount, with "upi_collect" moved to recharge_method_type. Otherwise
        // "upi_collect" is sent directly.
        if (q.u(paymentRequest.credits) <= 0f) {
            q.c("payment_method_type", "upi_collect", paramsMap)
        } else {
            q.c("payment_method_type", "wallet", paramsMap)
            q.c("wallet_type", "self", paramsMap)
            q.c("recharge", "1", paramsMap)
            q.c("recharge_amount", paymentRequest.transactionAmount, paramsMap)
            q.c("recharge_method_type", "upi_collect", paramsMap)
        }

        q.c("order_type", paymentRequest.serviceType, paramsMap)
        // Must match the paymentMethodId given in toInstrument for the same option.
        q.c("payment_method_id", paymentOption.vpaID.toString(), paramsMap)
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
        // Optional fields are added only when non-null. mandateRegistration is sent in its toInt()
        // form and should_retain_payment_method as its toString text.
        paymentRequest.mandateConfig?.let { q.c("mandate_config", it, paramsMap) }
        paymentRequest.mandateRegistration?.let {
            q.c("mandate_registration", it.toInt().toString(), paramsMap)
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            q.c("should_retain_payment_method", it.toString(), paramsMap)
        }

        return paramsMap
    }
}
