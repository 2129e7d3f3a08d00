/*
 * Forwards each edit of the OTP input field to the view model, reading the field's own text rather
 * than the Editable passed in; no event is logged.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.text.Editable
import android.text.TextWatcher

class OtpInputWatcher(private val activity: NativeOTPActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.otpInputField?.editText?.let {
            activity.viewModel?.onOtpChanged(it.text.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
