/*
 * Reacts to view-model values, and the constructor id picks the role. With id 0, a Boolean enables
 * or disables the resend button, recolours it and swaps it against the countdown text. Otherwise a
 * NativeOTPStatusObj describes a failed payment. In that case the failure is tracked, the keyboard
 * is hidden, and a RESULT_OK result with payment_status is set before the screen closes. Only
 * ErrorMessageStatus shows its text and waits two seconds before finishing. The two code-based
 * statuses finish at once.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOTPStatusObj

// id 0 updates the resend button state, any other id handles a failed payment status
class PaymentStatusObserver(private val activity: NativeOTPActivity,
                            private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                val isEnabled = value as Boolean

                if (isEnabled) {
                    // Enabled takes the theme's accent colour; disabled takes a fixed grey.
                    activity.resendButton?.setTextColor(ThemeUtils.getThemeColor(R.attr.colorAccent, activity))
                } else {
                    activity.resendButton?.setTextColor(
                            activity.resources.getColor(R.color.sushi_grey_400))
                }
                activity.resendButton?.isEnabled = isEnabled
                // The countdown text shows only while resend is disabled, so the two views take
                // turns.
                if (isEnabled) {
                    activity.timeText?.visibility = View.GONE
                } else {
                    activity.timeText?.visibility = View.VISIBLE
                }
            }
            else -> {
                // A null value, or a status type not matched below, still logs the failure and
                // hides the keyboard. It then sets no result and leaves the screen open.
                val nativeOTPStatusObj = value as NativeOTPStatusObj?
                activity.trackEvent("SDKNativeOtpFailure")
                KeyboardHelper.hideKeyboardIfOpen(activity)
                val result = Intent()
                val data = Bundle()

                if (nativeOTPStatusObj is NativeOTPStatusObj.ErrorMessageStatus) {
                    // track_id and is_no_cvv_flow come from the launch bundle. With no bundle both
                    // are null, and with a missing boolean key the bundle gives false.
                    ReviewsFeedUtils.trackOrderTransaction(
                            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            trackId = activity.initBundle?.getString("track_id"),
                            endpointUrl = "v2/sdk/complete_payment",
                            failureReason = nativeOTPStatusObj.displayErrorMessage,
                            executionFlowInfo = "FailWithDisplayingError",
                            isNoCvvFlow = activity.initBundle?.getBoolean("is_no_cvv_flow")
                    )

                    data.putString("message",
                            nativeOTPStatusObj.displayErrorMessage)
                    // Status 1 means failed with a message, which travels under the key message.
                    data.putInt("payment_status", 1)
                    activity.errorText?.text = nativeOTPStatusObj.displayErrorMessage
                    activity.errorContainer?.visibility = View.VISIBLE
                    result.putExtras(data)
                    // The result is set before the delay, so it is already in place if the screen
                    // closes some other way during the two seconds.
                    activity.setResult(Activity.RESULT_OK, result)
                    // Handler() posts on the current thread's looper. The check skips finish when
                    // the screen is already closing or destroyed within the two seconds.
                    Handler().postDelayed({
                        if (!activity.isFinishing && !activity.isDestroyed) activity.finish()
                    }, 2000)

                } else if (nativeOTPStatusObj is NativeOTPStatusObj.ErrorCodeStatus) {

                    // Same tracking as the message case, but with no failure reason and a
                    // different flow label.
                    ReviewsFeedUtils.trackOrderTransaction(
                            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            trackId = activity.initBundle?.getString("track_id"),
                            endpointUrl = "v2/sdk/complete_payment",
                            executionFlowInfo = "FailWithoutDisplayingError",
                            isNoCvvFlow = activity.initBundle?.getBoolean("is_no_cvv_flow")
                    )

                    // The status object's code is passed through as payment_status, and no message
                    // is added.
                    data.putInt("payment_status", nativeOTPStatusObj.code)
                    result.putExtras(data)
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                } else if (nativeOTPStatusObj is NativeOTPStatusObj.UnknownStatus) {

                    ReviewsFeedUtils.trackOrderTransaction(
                            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            trackId = activity.initBundle?.getString("track_id"),
                            endpointUrl = "v2/sdk/complete_payment",
                            executionFlowInfo = "UnknownStatus",
                            isNoCvvFlow = activity.initBundle?.getBoolean("is_no_cvv_flow")
                    )

                    // Same result as the error-code case; only the tracking label differs.
                    data.putInt("payment_status", nativeOTPStatusObj.code)
                    result.putExtras(data)
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        }
    }
}
