/*
 * Builds request parameters for the zero-amount flow. It forwards the selected instrument to the
 * matching overload on HandlerRegistry.PAYMENT_METHOD_FACTORY, chosen by the instrument's
 * paymentMethodType. For most types it casts defaultObject back to the model that toInstrument
 * stored. Bank and subtype methods get the instrument itself. createGenericHandler always lets the
 * flow go ahead without a redirect.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.GenericPaymentFactory
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

class ZeroAmountHandlerImpl : GenericPaymentFactory {

    override fun createGenericHandler(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): RedirectState {
        return RedirectState(true)
    }

    override fun buildParams(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): java.util.HashMap<String, String> {

        val selectedPaymentMethodType = paymentInstrument.paymentMethodType

        // The branches are checked in order. card, netbanking, bank_transfer, wallet and upi are
        // matched before the enabledMethods set, so those types never reach buildSubtypeParams.
        // upi_collect and pay_on_delivery are matched only if enabledMethods does not already
        // contain them. Each cast assumes defaultObject has the matching type; any other type
        // makes the cast throw ClassCastException.
        if (selectedPaymentMethodType == "card") {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(
                context,
                paymentInstrument.defaultObject as ZCard,
                paymentRequest
            )
        } else if (selectedPaymentMethodType == "netbanking" || selectedPaymentMethodType == "bank_transfer") {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildBankParams(paymentRequest, paymentInstrument)
        } else if (selectedPaymentMethodType == "wallet") {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(
                paymentRequest,
                paymentInstrument.defaultObject as ZWallet
            )
        } else if (selectedPaymentMethodType == "upi") {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(
                paymentRequest,
                paymentInstrument.defaultObject as ZUpi
            )
        } else if (selectedPaymentMethodType in PaymentMethodSets.enabledMethods) {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildSubtypeParams(paymentRequest, paymentInstrument)
        } else if (selectedPaymentMethodType == "upi_collect") {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(
                paymentRequest,
                paymentInstrument.defaultObject as ZUPICollect
            )
        } else if (selectedPaymentMethodType == "pay_on_delivery") {
            return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(
                paymentRequest,
                paymentInstrument.defaultObject as ZPayOnDelivery
            )
        } else {
            // Any type not matched above, null included, ends the flow with this exception.
            throw RuntimeException("[CRASH] ambiguous payment method type in zero amount flow")
        }
    }
}
