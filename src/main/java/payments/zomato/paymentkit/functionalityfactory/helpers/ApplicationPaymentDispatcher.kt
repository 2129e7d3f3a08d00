/*
 * Produces the String-to-String parameter map for a payment by filling each branch of
 * PaymentMethodDispatcher.dispatch with a call to HandlerRegistry.PAYMENT_METHOD_FACTORY. A caller
 * constructs it with a request and an instrument, then calls dispatch, which picks one handler
 * from the amount, the credits and the method type. Handlers for specific instruments cast the
 * instrument's defaultObject to the type their branch expects.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import android.content.Context

import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Builds the payment params for the [PaymentRequest] and [PaymentInstrument]
 * through the payment method factory, using the application context where one is needed.
 */
class ApplicationPaymentDispatcher(
        ctx: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
) : PaymentMethodDispatcher<HashMap<String, String>>(paymentRequest, paymentInstrument) {
    /**
     * Holds the application context rather than ctx itself, so the dispatcher does not keep an
     * Activity reachable. Only handleCard and handleZeroAmount use it.
     */
    val appContext = ctx.applicationContext

    /**
     * Reached only for the "upi" type when the amount is above the credits. The cast throws if
     * defaultObject is not a ZUpi.
     */
    override fun handleUpi(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(
                paymentRequest = paymentRequest,
                upi = paymentInstrument.defaultObject as ZUpi)
    }

    override fun handleWallet(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(paymentRequest, paymentInstrument.defaultObject as ZWallet)
    }

    override fun handlePayOnDelivery(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(paymentRequest, paymentInstrument.defaultObject as ZPayOnDelivery)
    }

    override fun handleCard(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(appContext, paymentInstrument.defaultObject as ZCard, paymentRequest)
    }

    /**
     * Serves both "netbanking" and "bank_transfer". Unlike the other method branches, it passes
     * the whole instrument instead of casting defaultObject.
     */
    override fun handleBankTransfer(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildBankParams(paymentRequest, paymentInstrument)
    }

    override fun handleUpiCollect(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(paymentRequest, paymentInstrument.defaultObject as ZUPICollect)
    }

    override fun handleSpecialMethod(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildSubtypeParams(paymentRequest,paymentInstrument)
    }

    override fun handleCheckout(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(paymentRequest, paymentInstrument)
    }

    /**
     * Needs only the request. This branch runs when the parsed amount minus the parsed credits is
     * zero or less, and no instrument data is passed.
     */
    override fun handleFullyCoveredByCredits(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(paymentRequest)
    }

    override fun handleZeroAmount(): HashMap<String, String> {
        return HandlerRegistry.PAYMENT_METHOD_FACTORY.buildParams(appContext, paymentRequest, paymentInstrument)
    }

}
