/*
 * Creates a RedirectState for a payment by filling each branch of PaymentMethodDispatcher.dispatch
 * with a HandlerRegistry.PAYMENT_METHOD_FACTORY creation call that receives context. It mirrors
 * ApplicationPaymentDispatcher branch for branch, so a request and instrument that reach one
 * handler there reach the same-named handler here. context is kept as passed, not converted to an
 * application context.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import android.content.Context

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Passes the [PaymentRequest] and [PaymentInstrument] together with [context]
 * to the matching handler of the payment method factory.
 */
class FactoryPaymentDispatcher(
        val context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
) : PaymentMethodDispatcher<RedirectState>(paymentRequest, paymentInstrument) {

    override fun handleUpi(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentInstrument.defaultObject as ZUpi, paymentRequest)
    }

    override fun handleWallet(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentRequest, paymentInstrument.defaultObject as ZWallet)
    }

    override fun handlePayOnDelivery(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentInstrument.defaultObject as ZPayOnDelivery, paymentRequest)
    }

    /**
     * Argument order differs per handler: here it is context, then the cast object, then the
     * request, while handleWallet puts the request before the wallet. Each order matches a
     * separate createHandler overload.
     */
    override fun handleCard(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentInstrument.defaultObject as ZCard, paymentRequest)
    }

    /**
     * Casts to ZBank for both "netbanking" and "bank_transfer", whereas
     * ApplicationPaymentDispatcher passes the whole instrument for the same branch. A
     * defaultObject of another type throws here.
     */
    override fun handleBankTransfer(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentInstrument.defaultObject as ZBank, paymentRequest)
    }

    override fun handleUpiCollect(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentInstrument.defaultObject as ZUPICollect, paymentRequest)
    }

    override fun handleSpecialMethod(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createSubtypeHandler(context, paymentRequest, paymentInstrument)
    }

    override fun handleCheckout(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentRequest, paymentInstrument)
    }

    override fun handleFullyCoveredByCredits(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createHandler(context, paymentRequest)
    }

    /**
     * Reached whenever the parsed amount is exactly 0.0, before any method type is checked. It
     * uses createGenericHandler rather than a type-specific overload.
     */
    override fun handleZeroAmount(): RedirectState {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.createGenericHandler(context, paymentRequest, paymentInstrument)
    }

}
