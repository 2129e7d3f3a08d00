/*
 * Routes a click to one of several unrelated hosts, choosing how to cast and use target from the
 * integer action fixed at construction. Cases 0 to 6 each expect a specific host type, and any
 * other action value is treated as a tokenisation opt-in bottom sheet. A target that does not
 * match its action's type throws ClassCastException on click, so target and action must be built
 * as a matching pair.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.view.View
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.TooltipView
import okhttp3.FormBody
import org.json.JSONObject
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.nativeotp.repository.ResendOTPCallback
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment

/**
 * Click listener shared by several views; [action] selects what is done with [target].
 */
class DispatchingClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Action 0 opens full screen through the Type1 controls' view model; nothing
                // happens if that VM is null.
                val host = target as ZVideoSelectiveControlsType1
                host.videoVM?.onFullScreenClick()
            }
            1 -> {
                val host = target as GenericCartButton.CartActionListener
                host.onPaymentClick()
            }
            2 -> {
                val host = target as TooltipView
                host.interactionListener?.onTooltipClicked()
            }
            3 -> {
                val host = target as CardCVVFragment
                // Action 3 proceeds only when all of these hold: proceed is enabled (a null
                // LiveData value counts as not enabled), the save-card box is unchecked and the
                // timer text is GONE. It then also needs CVV details whose showPopUp is true.
                if (host.viewModel.proceedEnabled.value == true && !host.binding.saveCardCheckBox.isChecked && host.binding.timerText.visibility == View.GONE) {
                    val recacheModel = host.viewModel.cardReCacheModel
                    if (recacheModel.zCard.cardCvvDetails != null && recacheModel.zCard.cardCvvDetails?.showPopUp == true) {
                        host.viewModel.proceed()
                    }
                }
            }
            4 -> {
                val host = target as NativeOTPActivity
                // Action 4 logs the resend tap even when the view model is null, but builds and
                // sends the request only when it exists.
                host.trackEvent("SDKNativeOtpResendTapped")
                val viewModel = host.viewModel
                if (viewModel != null) {
                    // The loading flag is set synchronously before the request; this method never
                    // clears it.
                    viewModel.resendLoading.setValue(true)
                    val formBuilder = FormBody.Builder()
                    val payload = JSONObject()
                    // The resend interval is sent under the key retry_count inside a JSON object,
                    // which goes out as the data form field in string form.
                    payload.put("retry_count", viewModel.resendInterval)
                    HandlerRegistry.addFormFieldIfPresent(formBuilder, "track_id", viewModel.nativeOTPInitModel.trackId)
                    HandlerRegistry.addFormFieldIfPresent(formBuilder, "data", payload.toString())
                    val repository = viewModel.repository
                    val apiService = PaymentsSdk.paymentMethodsRepository
                    // If PaymentsSdk has no repository, or getResendNativeOTP returns null, no
                    // request is queued.
                    if (apiService != null) {
                        apiService.getResendNativeOTP(formBuilder.build())?.enqueue(ResendOTPCallback(repository))
                    }
                }
            }
            5 -> {
                val host = target as PaymentSnippetType1View
                val checkbox = host.stickyCheckbox
                // Action 5 flips the sticky checkbox; setting isChecked fires any attached change
                // listener, as a tap would.
                checkbox.isChecked = !checkbox.isChecked
            }
            6 -> {
                val host = target as AlertBoxFragment
                val fragmentInteraction = host.listener
                if (fragmentInteraction != null) {
                    // requireDialog throws IllegalStateException if the fragment has no dialog, so
                    // this path assumes it is shown as a dialog.
                    val dialog = host.requireDialog()
                    // Fails if the alert data was never set
                    host.alertBoxData
                    fragmentInteraction.onDialogShown(dialog)
                }
                // Dismissal happens whether or not a listener is set.
                host.dismiss()
            }
            else -> {
                val host = target as TokenisationOptInBottomSheetFragment
                // Finishes the host activity only if the fragment is attached and the activity is
                // neither finishing nor destroyed; otherwise the let yields null and the safe call
                // skips finish.
                host.activity?.let { activity ->
                    if ((activity.isFinishing || activity.isDestroyed).not()) {
                        activity
                    }
                    else {
                        null
                    }
                }?.finish()
            }
        }
    }
}
