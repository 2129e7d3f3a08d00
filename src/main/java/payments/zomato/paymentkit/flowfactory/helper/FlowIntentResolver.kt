/*
 * Turns a make-payment response into the Intent that continues the payment. It derives a flow type
 * string from the response and its transaction, then calls the matching builder on
 * HandlerRegistry.FLOW_FACTORY. Any case that yields no recognised flow ends in a RuntimeException
 * rather than a null Intent.
 */
package payments.zomato.paymentkit.flowfactory.helper

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry

class FlowIntentResolver (
    private val context: Context,
    private val makePaymentResponse: MakePaymentResponse,
    private val paymentRequest: PaymentRequest,
    paymentInstrument: PaymentInstrument? = null
) {
    fun resolveFlowIntent(): Intent {
        val wallet = makePaymentResponse.transaction
        // Without an explicit flow type, fall back to redirection or OTP verification
        val flowType = when {
            makePaymentResponse.status != "pending" -> ""
            wallet?.flowType == null -> when{
                wallet?.checkoutUrl != null -> "redirection"
                wallet?.authTypeOtp == 1 -> "otp_verification"
                else -> ""
                }
            else -> wallet?.flowType ?: ""
        }

        // Runs after the flow type is worked out, so a missing transaction throws this message
        // even when the status is not pending.
        wallet ?: throw RuntimeException("[CRASH] no transaction data")

        // Matching is exact and case-sensitive, and both "intent_flow" and "upi" lead to
        // buildPaymentInformationIntent.
        return when (flowType) {
            "native_otp" -> {
                HandlerRegistry.FLOW_FACTORY.buildProcessPaymentIntent(context, wallet, paymentRequest)
            }
            "redirection" -> {
                HandlerRegistry.FLOW_FACTORY.buildPaymentFlowIntent(context, wallet, paymentRequest)
            }
            "intent_flow" -> {
                HandlerRegistry.FLOW_FACTORY.buildPaymentInformationIntent(context, wallet, paymentRequest)
            }
            "direct_polling" -> {
                HandlerRegistry.FLOW_FACTORY.buildEligibilityIntent(context, wallet)
            }
            "wallet_app_invoke" -> {
                HandlerRegistry.FLOW_FACTORY.buildFallbackIntent(context, wallet)
            }
            "otp_verification" ->{
                HandlerRegistry.FLOW_FACTORY.buildPromoPaymentIntent(context, wallet, paymentRequest)
            }
            "bank_transfer"->{
                HandlerRegistry.FLOW_FACTORY.buildDefaultPaymentIntent(context, wallet)
            }
            "upi"->{
                HandlerRegistry.FLOW_FACTORY.buildPaymentInformationIntent(context, wallet, paymentRequest)
            }
            else -> throw RuntimeException("[CRASH] invalid flow type")
        }
    }
}
