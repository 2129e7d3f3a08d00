/*
 * Handles generic payment-method subtypes: toInstrument copies a Subtype's fields into a
 * PaymentInstrument. buildParams later reads the method type and id back from that instrument, not
 * from a typed object, so it works for any instrument. Its parameter set matches the bank
 * handler's, except that no should_retain_payment_method key is sent. createHandler never opens a
 * screen in between.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.InstrumentSubtypeFactory
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class CheckoutHandlerImpl : InstrumentSubtypeFactory {

    /**
     * subtype.type fills both type slots and displayText both name slots; unlike the bank and card
     * handlers, no postParams or shouldRetainPaymentMethod are passed, so those take the
     * constructor's defaults.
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

        // Credits of zero or less send the instrument's method type directly; positive credits
        // send a self-wallet recharge of transactionAmount, with that type as
        // recharge_method_type.
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam("payment_method_type", paymentInstrument.paymentMethodType, params)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", params)
            PaymentKitUtils.addParam("wallet_type", "self", params)
            PaymentKitUtils.addParam("recharge", "1", params)
            PaymentKitUtils.addParam("recharge_amount", paymentRequest.transactionAmount, params)
            PaymentKitUtils.addParam("recharge_method_type", paymentInstrument.paymentMethodType, params)
        }

        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, params)
        // The id is taken from the instrument already as a string, with no cast or conversion,
        // unlike the bank and card handlers.
        PaymentKitUtils.addParam("payment_method_id", paymentInstrument.paymentMethodId, params)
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

        // Mandate fields are added only when non-null; mandateRegistration is converted with
        // toInt, so it goes out as an integer string.
        paymentRequest.mandateConfig?.let {
            PaymentKitUtils.addParam("mandate_config", it, params)
        }

        paymentRequest.mandateRegistration?.let {
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), params)
        }

        return params
    }

    /**
     * Always continues with no intent; none of the arguments is read.
     */
    override fun createHandler(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): RedirectState {
        return RedirectState(true)
    }
}
