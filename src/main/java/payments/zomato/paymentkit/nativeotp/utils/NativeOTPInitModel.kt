package payments.zomato.paymentkit.nativeotp.utils

/**
 * Fields from orderId to nativeOtpFooter may be null. The flags, limits and texts after them are
 * required.
 */
data class NativeOTPInitModel(
        val orderId: String?,
        val trackId: String?,
        val checkoutUrl: String?,
        val responseUrl: String?,
        val amount: String?,
        val source: String?,
        val nativeOtpMessage: String?,
        val nativeOtpBankLogo: String?,
        val nativeOtpFooter: String?,
        val nativeOtpShowResendButton: Boolean,
        val nativeOtpShowRedirectionMessage: Boolean,
        val nativeOtpBankName: String,
        val nativeOtpMaxResend: Int,
        val nativeOtpResendTimer: Int,
        val nativeOtpScreenTitle: String,
        val nativeOtpButtonTitle: String,
        val isNoCvvFlow: Boolean,
        val isPremiumCheckout: Boolean
)
