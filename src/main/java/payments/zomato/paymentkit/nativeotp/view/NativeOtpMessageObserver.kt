package payments.zomato.paymentkit.nativeotp.view

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer

// id 0 posts a delayed action, any other id shows the bank message text
class NativeOtpMessageObserver(private val activity: NativeOTPActivity,
                               private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                // The observed value is ignored: each change posts another runnable on the main
                // looper 500 ms later.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // The input shown gets the focus and the keyboard again, on a live screen.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (activity.otpInputField?.visibility == View.VISIBLE) {
                            activity.focusAndShowKeyboard(activity.otpInputField?.editText)
                        } else {
                            activity.focusAndShowKeyboard(activity.otpEditBox)
                        }
                    }
                }, 500)
            }
            else -> {
                val otp = value as String?
                if (activity.bankMessage != null && !TextUtils.isEmpty(otp)) {
                    activity.bankMessage?.let { zTextView ->
                        otp?.let {
                            zTextView.text = it
                            // A tap on the message continues the payment on the bank's page.
                            zTextView.setOnClickListener { RedirectToWebviewAction(activity).invoke() }
                        }
                    }
                }
            }
        }
    }
}
