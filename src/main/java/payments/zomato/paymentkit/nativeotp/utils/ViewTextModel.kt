/*
 * Eight display strings for the OTP screen, covering messages, buttons, the bank logo URL, the
 * bank name and the title.
 */
package payments.zomato.paymentkit.nativeotp.utils

data class ViewTextModel(
        val otpMessageText: String,
        val otpConfirmButtonText: String,
        val otpResendText: String,
        val otpRedirectBankText: String,
        val otpBankLogoImgUrl: String,
        val otpBankName: String,
        val otpScreenTitle: String,
        val otpScreenButtonText: String
)
