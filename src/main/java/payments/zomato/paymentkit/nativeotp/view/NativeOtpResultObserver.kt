/*
 * Observes view-model values whose meaning is fixed by the constructor id. A Boolean shows or
 * hides the bank message. A non-null track id hides the keyboard and hands the track id back to
 * the caller with RESULT_OK before finishing. A null track id leaves the screen open.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardHelper

// id 0 toggles the bank message, any other id finishes with the successful track id
class NativeOtpResultObserver(private val activity: NativeOTPActivity, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                // The cast is to a non-null Boolean, so a null value throws here.
                val shouldDisplay = value as Boolean
                if (shouldDisplay) {
                    activity.bankMessage?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE, not GONE, so the message keeps its space and the layout does not
                    // shift.
                    activity.bankMessage?.visibility = View.INVISIBLE
                }
            }
            else -> {
                val trackId = value as String?
                trackId?.let {
                    KeyboardHelper.hideKeyboardIfOpen(activity)
                    val result = Intent()
                    val data = Bundle().apply {
                        putString("track_id", trackId)
                        // Status 0 marks success; the failure paths in PaymentStatusObserver send
                        // 1 or a server code instead.
                        putInt("payment_status", 0)
                    }
                    result.putExtras(data)
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        }
    }
}
