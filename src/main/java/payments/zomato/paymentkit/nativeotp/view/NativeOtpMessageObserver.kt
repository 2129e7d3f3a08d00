package payments.zomato.paymentkit.nativeotp.view

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ActionRunnable
import payments.zomato.paymentkit.ui.utils.ColorUtils

// id 0 posts a delayed action, any other id shows the bank message text
class NativeOtpMessageObserver(private val id: Int,
                               private val activity: NativeOTPActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                // The observed value is ignored: each change posts another runnable on the main
                // looper 500 ms later.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(ActionRunnable(activity, 12), 500)
            }
            else -> {
                val otp = t as String?
                if (activity.bankMessage != null && !TextUtils.isEmpty(otp)) {
                    activity.bankMessage?.let { zTextView ->
                        otp?.let {
                            ColorUtils.h(it, zTextView, null, SetUpObserversLambda10(activity), 12)
                        }
                    }
                }
            }
        }
    }
}
