/*
 * Bundles seven payment intent factories into one object that implements all their interfaces and
 * forwards each build call, with its arguments unchanged, to the handler injected for that
 * interface. FlowIntentResolver chooses which of these methods to call on
 * HandlerRegistry.FLOW_FACTORY from the transaction's flow type.
 */
package payments.zomato.paymentkit.flowfactory

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.flowfactory.interfaces.DefaultPaymentIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.EligibilityIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.FallbackIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentFlowIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentInformationIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.ProcessPaymentIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PromoPaymentIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Handler names follow flow types, not interface names; for example, nativeOTPHandler is the
 * ProcessPaymentIntentFactory. Each handler backs exactly one override.
 */
class PaymentFlowFactory(
    private val nativeOTPHandler: ProcessPaymentIntentFactory,
    private val redirectionHandler: PaymentFlowIntentFactory,
    private val directPollingHandler: EligibilityIntentFactory,
    private val otpVerificationHandler: PromoPaymentIntentFactory,
    private val bankTransferPollingHandler: DefaultPaymentIntentFactory,
    private val intentHandler : PaymentInformationIntentFactory,
    private val walletInvokeHandler:FallbackIntentFactory
) : ProcessPaymentIntentFactory, PaymentFlowIntentFactory,
    EligibilityIntentFactory,PromoPaymentIntentFactory, DefaultPaymentIntentFactory, PaymentInformationIntentFactory, FallbackIntentFactory{

    /**
     * Used for the "native_otp" flow type.
     */
    override fun buildProcessPaymentIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ) : Intent {
        return nativeOTPHandler.buildProcessPaymentIntent(context, transaction, paymentRequest)
    }

    /**
     * Used for "redirection", which the resolver also infers when no flow type is set but a
     * checkout URL is present.
     */
    override fun buildPaymentFlowIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ) : Intent {
        return redirectionHandler.buildPaymentFlowIntent(context, transaction, paymentRequest)
    }


    /**
     * Used for "otp_verification", which the resolver also infers when no flow type or checkout
     * URL is set and authTypeOtp is 1.
     */
    override fun buildPromoPaymentIntent(context: Context, transaction: MakePaymentTransaction, paymentRequest: PaymentRequest): Intent {
        return  otpVerificationHandler.buildPromoPaymentIntent(context, transaction, paymentRequest)
    }

    /**
     * Used for "wallet_app_invoke"; like the default and eligibility builders, it takes no
     * PaymentRequest.
     */
    override fun buildFallbackIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent {
        return walletInvokeHandler.buildFallbackIntent(context, transaction)
    }

    /**
     * Used for "bank_transfer".
     */
    override fun buildDefaultPaymentIntent(context: Context, transaction: MakePaymentTransaction): Intent {
        return bankTransferPollingHandler.buildDefaultPaymentIntent(context, transaction)

    }

    /**
     * Shared by "intent_flow" and "upi", so both flow types reach intentHandler.
     */
    override fun buildPaymentInformationIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent {
        return intentHandler.buildPaymentInformationIntent(context, transaction, paymentRequest)
    }

    /**
     * Used for "direct_polling".
     */
    override fun buildEligibilityIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent {
        return directPollingHandler.buildEligibilityIntent(context, transaction)
    }
}
