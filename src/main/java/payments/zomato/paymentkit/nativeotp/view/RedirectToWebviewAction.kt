/*
 * Opens the payment webview with the OTP screen's init bundle after logging the tap; request code
 * 910 makes onActivityResult relay the webview's result and finish.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.content.Intent

import payments.zomato.paymentkit.webview.PaymentWebviewActivity

internal class RedirectToWebviewAction(private val activity: NativeOTPActivity) : Function0<Unit> {

    override fun invoke() {
        activity.trackEvent("SDKNativeOtpRedirectionPressed")
        val intent = Intent(activity, PaymentWebviewActivity::class.java)
        activity.initBundle?.let {
            intent.putExtras(it)
        }
        activity.startActivityForResult(intent, 910)
    }
}
