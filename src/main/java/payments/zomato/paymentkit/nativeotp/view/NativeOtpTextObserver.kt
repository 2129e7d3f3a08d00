/*
 * Drives the resend area of the OTP screen from view-model values, and the constructor id picks
 * which view a value feeds.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.view.View
import androidx.lifecycle.Observer

// id 0 toggles the resend button, any other id shows the remaining time
class NativeOtpTextObserver(private val activity: NativeOTPActivity,
                            private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                val isResendEnabled = value as Boolean
                if (isResendEnabled) {
                    activity.resendButton?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the button's space while it is hidden.
                    activity.resendButton?.visibility = View.INVISIBLE
                }
            }
            else -> {
                // A null string leaves the time text empty.
                val currentTime = value as String?
                activity.timeText?.text = currentTime
            }
        }
    }
}
