/*
 * Observes a live-data value and acts according to type. Each branch casts owner and argument to
 * fixed classes, and the two branches swap them: type 0 takes the activity as owner, while the
 * other branch takes the binding as owner. A mismatched pair throws ClassCastException. Type 0
 * receives a message string, and the other branch receives a Boolean that can start a wallet
 * top-up payment.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.databinding.AdcbTouchPointsBinding
import payments.zomato.paymentkit.databinding.TopUpWalletBinding
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity

/**
 * Type 0 shows the ADCB message followed by a terms link; any other type starts a wallet top-up payment.
 */
class ActivityObserver(
        val type: Int,
        val owner: Any,
        val argument: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val binding: AdcbTouchPointsBinding = argument as AdcbTouchPointsBinding
                val activity: ADCBTouchPointsActivity = owner as ADCBTouchPointsActivity
                val messageString: String? = value as String?

                val termsText = " " + activity.getString(R.string.payments_TnC)
                val spanned = SpannableString(termsText)
                // The span covers the whole terms string, leading space included.
                spanned.setSpan(ADCBTouchPointsActivity.TermsClickableSpan(activity), 0, spanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The message is set first and the span appended after it, so the link always
                // follows the message. A null message leaves only the link.
                binding.titleText.text = messageString
                binding.titleText.append(spanned)
                // ClickableSpan only receives taps with LinkMovementMethod set, and the
                // transparent highlight hides the tap highlight.
                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                binding.titleText.highlightColor = Color.TRANSPARENT
            }
            else -> {
                val isEnabled: Boolean? = value as Boolean?
                val binding: TopUpWalletBinding = owner as TopUpWalletBinding
                val activity: TopUpWalletActivity = argument as TopUpWalletActivity
                // A null or false value does nothing.
                if (isEnabled == true) {
                    // Build the payment request from the entered amount and hand it to the payment handler
                    val paymentRequest = PreOrderPaymentRequest(binding.amountInputField.editText?.text.toString())
                    val paymentsFunctions = activity.paymentsFunctions
                    val paymentInstrument = activity.paymentInstrument
                    // The SDK is initialised before the payment request is built and the helper is
                    // created.
                    paymentsFunctions.initSdk()
                    // The payment helper needs a real Activity, so the call throws if the context
                    // cannot be resolved to one.
                    val hostActivity = AtomicViewUtils.getActivity(activity)
                            ?: throw RuntimeException("[CRASH] Activity context not provided")
                    // Only the amount comes from the input field; the other fields come from the
                    // PreOrderPaymentRequest and from paymentsFunctions.
                    val request = PaymentRequest(null, paymentRequest.amount, null, paymentRequest.phone,
                            paymentRequest.cityId, paymentRequest.address, paymentRequest.cityName,
                            paymentRequest.promoCode, paymentRequest.email, paymentRequest.resCFT,
                            paymentRequest.credits, paymentsFunctions.serviceType, paymentsFunctions.countryId)
                    val handleResult = HandlerRegistry.FUNCTIONALITY_FACTORY.createPaymentHelper(hostActivity, request, paymentInstrument)
                    // If the helper says to continue, the payment is made through the view model.
                    // Otherwise its intent is started under request code 2, and intentWrapper must
                    // then be non-null or the !! throws.
                    if (handleResult.shouldContinue) {
                        activity.viewModel.makePayment()
                    } else {
                        activity.startActivityForResult(handleResult.intentWrapper!!.intent, 2)
                    }
                    activity.viewModel.proceedToPay.value = false
                }
            }
        }
    }
}
