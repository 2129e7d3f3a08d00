/*
 * Sends each change in the OTP edit box to the view model, and logs a submit event when the text
 * reaches otpLength characters.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.text.Editable
import android.text.TextWatcher

class OtpCodeWatcher(private val activity: NativeOTPActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Reads the edit box itself, not the Editable argument.
        activity.otpEditBox?.text?.let {
            val length = it.length
            // A null otpLength skips the event, but the text still reaches the view model.
            if (activity.otpLength != null && length == activity.otpLength)
                activity.trackEvent("SDKNativeOtpSubmitTapped")
            activity.viewModel?.onOtpChanged(it.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
