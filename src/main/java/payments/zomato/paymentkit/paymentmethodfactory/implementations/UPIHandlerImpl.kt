/*
 * Turns a ZUpi into a PaymentInstrument, lets the UPI checkout go ahead without a redirect, and
 * builds the flat string map of request fields for a UPI payment. toInstrument stores the source
 * ZUpi as defaultObject. ZeroAmountHandlerImpl casts that object back to ZUpi when it routes a
 * "upi" instrument into buildParams. The three methods share no state and can be called in any
 * order.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiPaymentFactory
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class UPIHandlerImpl : UpiPaymentFactory {

    /**
     * Both the positional method type and the named type are set to "upi", and tag reuses
     * displayName. Inside run, `this` is the zUpi passed in, so the instrument carries the
     * original model object.
     */
    override fun toInstrument(zUpi: ZUpi): PaymentInstrument {
        return zUpi.run {
            PaymentInstrument(
                displayName,
                imageUrl,
                "upi",
                upiId.toString(),
                subtitle,
                subtitleColor,
                description,
                descriptionColor,
                status.toString(),
                defaultObject = this,
                type = "upi",
                tag = displayName,
                postParams = postParams,
                shouldRetainPaymentMethod = shouldRetainPaymentMethod
            )
        }
    }

    override fun createHandler(
        context: Context,
        afUPI: ZUpi,
        paymentRequest: PaymentRequest
    ): RedirectState {
        // The arguments are not read. RedirectState(true) carries no intent, which lets the caller
        // go on without opening any other screen.
        return RedirectState(true)
    }

    override fun buildParams(paymentRequest: PaymentRequest, upi: ZUpi): java.util.HashMap<String, String> {
        val params = java.util.HashMap<String, String>()

        // When the credits are above 0, the request becomes a self-wallet recharge.
        // transactionAmount is sent as recharge_amount, and UPI is the recharge method.
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            // If credits parse to 0 or less, the whole amount is paid directly by UPI, and no
            // wallet or recharge keys are added.
            PaymentKitUtils.addParam("payment_method_type", "upi", params)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", params)
            PaymentKitUtils.addParam("wallet_type", "self", params)
            PaymentKitUtils.addParam("recharge", "1", params)
            PaymentKitUtils.addParam(
                "recharge_amount",
                paymentRequest.transactionAmount,
                params
            )
            // UPI is only the funding method for the recharge. The top-level method type stays
            // "wallet".
            PaymentKitUtils.addParam("recharge_method_type", "upi", params)
        }
        // order_type and service_type both get serviceType.
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, params)
        // This is the same UPI id that toInstrument sets as the instrument's id.
        PaymentKitUtils.addParam("payment_method_id", upi!!.upiId.toString(), params)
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
        PaymentKitUtils.addParam("gateway_info", paymentRequest.gatewayInfo, params)

        // Each optional field below is passed to addParam only when it is non-null.
        paymentRequest.mandateConfig?.let {
            PaymentKitUtils.addParam(
                "mandate_config",
                it,
                params
            )
        }
        paymentRequest.mandateRegistration?.let {
            // The value is passed through toInt() before toString(), so it is sent as integer
            // text.
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), params)
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            PaymentKitUtils.addParam(
                "should_retain_payment_method",
                it.toString(),
                params
            )
        }

        // A new HashMap is built on every call, so callers can change the result without affecting
        // other calls.
        return params
    }
}
