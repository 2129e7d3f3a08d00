package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import kotlin.reflect.q

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiPaymentFactory
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

/**
 * Builds the instrument and request params for a UPI payment. No redirect intent is ever produced
 * here.
 */
class UPIHandlerImpl : UpiPaymentFactory {

    /**
     * defaultObject keeps this ZUpi so the zero-amount flow can cast it back when building params.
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
        afUPI: ZUpi?,
        paymentRequest: PaymentRequest
    ): RedirectState {
        // Unlike the wallet handler, no intent is built here. Every call returns
        // RedirectState(true).
        return RedirectState(true)
    }

    override fun buildUpiParams(paymentRequest: PaymentRequest, upi: ZUpi?): java.util.HashMap<String, String> {
        val params = java.util.HashMap<String, String>()

        // When q.u(credits) is above 0f, the request becomes a self-wallet recharge.
        // transactionAmount is sent as recharge_amount, and UPI is the recharge method.
        if (q.u(paymentRequest.credits) <= 0f) {
            q.c("payment_method_type", "upi", params)
        } else {
            q.c("payment_method_type", "wallet", params)
            q.c("wallet_type", "self", params)
            q.c("recharge", "1", params)
            q.c(
                "recharge_amount",
                paymentRequest.transactionAmount,
                params
            )
            q.c("recharge_method_type", "upi", params)
        }
        q.c("order_type", paymentRequest.serviceType, params)
        // upi must be non-null. A null ZUpi throws NullPointerException before params is returned.
        q.c("payment_method_id", upi!!.upiId.toString(), params)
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

        // Each optional field below is passed to q.c only when it is non-null.
        paymentRequest.mandateConfig?.let {
            q.c(
                "mandate_config",
                it,
                params
            )
        }
        paymentRequest.mandateRegistration?.let {
            q.c("mandate_registration", it.toInt().toString(), params)
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            q.c(
                "should_retain_payment_method",
                it.toString(),
                params
            )
        }

        return params
    }
}
