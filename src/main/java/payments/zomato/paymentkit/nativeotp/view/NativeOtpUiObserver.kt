/*
 * Copies view-model data into the OTP screen's views. The constructor id decides whether a value
 * is a ViewTextModel of texts, logo URL and title, or a Boolean for the confirm button's loader.
 * Null values of either kind are ignored.
 */
package payments.zomato.paymentkit.nativeotp.view

import androidx.lifecycle.Observer
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel
import payments.zomato.paymentkit.ui.PaymentViewBinder

// id 0 fills the screen texts, any other id toggles the confirm button's progress
class NativeOtpUiObserver(private val activity: NativeOTPActivity,
                          private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                val nativeOTPModel = value as ViewTextModel?
                nativeOTPModel?.let {
                    // Inside apply, the view fields and setPageTitle resolve against the activity.
                    activity.apply {
                        PaymentViewBinder.bindText(messageText, nativeOTPModel.otpMessageText, null)
                        confirmButton?.setText(nativeOTPModel.otpScreenButtonText)
                        resendButton?.text = nativeOTPModel.otpResendText
                        bankNameText?.text = nativeOTPModel.otpBankName
                        // The bank logo is fetched from its URL and shows progress while it loads.
                        ZImageLoader.loadImageWithProgress(bankLogo, null, nativeOTPModel.otpBankLogoImgUrl, null)
                        setPageTitle(nativeOTPModel.otpScreenTitle)
                    }
                }
            }
            else -> {
                val isReady = value as Boolean?
                isReady?.let {
                    // The Boolean is passed straight through, so each emission sets the loader
                    // state.
                    activity.confirmButton?.showLoader(it)
                }
            }
        }
    }
}
