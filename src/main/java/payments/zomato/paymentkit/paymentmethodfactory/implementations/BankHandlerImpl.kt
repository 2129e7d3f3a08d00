/*
 * Turns a ZBank into a netbanking PaymentInstrument, and turns that instrument plus a
 * PaymentRequest into the flat string map of request parameters for a bank payment.
 * buildBankParams reads the bank back out of the instrument, so it expects an instrument that
 * carries a ZBank. createHandler never sends the user to another screen before payment. When the
 * request has positive credits, the bank payment goes out as a recharge of the user's own wallet
 * instead of as a direct payment.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class BankHandlerImpl : BankPaymentFactory {

    override fun buildBankParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {

        // The unchecked cast requires defaultObject to be a ZBank; any other object throws
        // ClassCastException before any parameter is added.
        val bank = paymentInstrument.defaultObject as ZBank

        val params = HashMap<String,String>()

        // Credits that parse to zero or less, e.g. "0", send the instrument's own method type;
        // positive credits, e.g. "20", turn the call into a self-wallet recharge of
        // transactionAmount, paid by that method type.
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam("payment_method_type", paymentInstrument.paymentMethodType, params)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", params)
            PaymentKitUtils.addParam("wallet_type", "self", params)
            PaymentKitUtils.addParam("recharge", "1", params)
            PaymentKitUtils.addParam("recharge_amount", paymentRequest.transactionAmount, params)
            PaymentKitUtils.addParam("recharge_method_type", paymentInstrument.paymentMethodType, params)
        }

        PaymentKitUtils.addParam("payment_method_id", bank.id.toString(), params)
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, params)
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

        // The optional mandate and retain fields are added only when set on the request, so a null
        // leaves the key out of the map entirely.
        paymentRequest.mandateConfig?.let {
            PaymentKitUtils.addParam("mandate_config", it, params)
        }

        paymentRequest.mandateRegistration?.let {
            // mandateRegistration is converted with toInt, so it goes out as an integer string.
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), params)
        }

        paymentRequest.shouldRetainPaymentMethod?.let {
            PaymentKitUtils.addParam("should_retain_payment_method", it.toString(), params)
        }

        return params
    }

    /**
     * No intent is attached, so the caller goes straight on with the params; neither bank nor
     * paymentRequest is read.
     */
    override fun createHandler(context: Context, bank: ZBank, paymentRequest: PaymentRequest): RedirectState {
        return RedirectState(true)
    }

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
