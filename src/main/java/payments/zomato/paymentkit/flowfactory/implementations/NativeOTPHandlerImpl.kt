/*
 * Collects everything the native OTP page needs into one Bundle. This includes the URLs and track
 * id from the transaction, optional OTP screen settings with fixed defaults, and the amount and
 * flags from the payment request. The Bundle goes in as page_data, and the track id and card id
 * are also set directly on the Intent.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import payments.zomato.paymentkit.flowfactory.interfaces.ProcessPaymentIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class NativeOTPHandlerImpl : ProcessPaymentIntentFactory {
    override fun buildProcessPaymentIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest,
    ): Intent {
        val data = Bundle()
        data.putString("track_id", transaction.trackId)
        data.putString("checkout_url", transaction.checkoutUrl)
        data.putString("response_url", transaction.responseUrl)
        // When nativeOtpDetails is null, none of the native_otp_* keys are written, so the
        // defaults below apply only when the details exist.
        transaction.nativeOtpDetails?.let { details ->
            data.putString("native_otp_message", details.nativeOTPMessage)
            data.putString("native_otp_bank_logo", details.nativeOTPBankLogo)
            data.putString("native_otp_footer", details.nativeOTPScreenFooter)
            // The elvis branch runs only when the field itself is null, because let returns
            // putBoolean's Unit result, which is non-null. For example, a null resend flag stores
            // false.
            details.nativeOTPShowResendButton?.let { txt ->
                data.putBoolean("native_otp_show_resend_button", txt)
            } ?: data.putBoolean("native_otp_show_resend_button", false)
            // Unlike the other booleans, a missing redirection-message flag defaults to true.
            details.nativeOTPShowRedirectionMessage?.let { txt ->
                data.putBoolean("native_otp_show_redirection_message", txt)
            } ?: data.putBoolean("native_otp_show_redirection_message", true)
            data.putString("native_otp_autofill_regex", details.nativeOTPAutofillRegex)
            data.putString("native_otp_screen_title", details.nativeOtpPageTitle)
            data.putString("native_otp_button_title", details.nativeOtpButtonText)
            details.nativeOTPShouldAutofill?.let { txt ->
                data.putBoolean("native_otp_should_autofill", txt)
            } ?: data.putBoolean("native_otp_should_autofill", false)
            data.putString("native_otp_bank_name", details.bankName)
            // Numeric fallbacks: a null max resend stores 3, a null timer stores 10, and a null
            // length stores 0.
            details.nativeOtpMaxResend?.let {
                data.putInt("native_otp_max_resend", it)
            } ?: data.putInt("native_otp_max_resend", 3)
            details.nativeOtpTimer?.let {
                data.putInt("native_otp_resend_timer", it)
            } ?: data.putInt("native_otp_resend_timer", 10)
            details.nativeOtpLength?.let {
                data.putInt("native_otp_length", it)
            } ?: data.putInt("native_otp_length", 0)
        }
        data.putString("amount", paymentRequest.transactionAmount)
        data.putString("source", "generic_cart")
        data.putSerializable("autofill_data", transaction.autofillData)
        // Nullable request flags collapse to false, so the reading page always finds a boolean for
        // is_no_cvv_flow and is_premium_checkout.
        data.putBoolean(
            "is_no_cvv_flow",
            paymentRequest.isNoCvvFlow ?: false,
        )
        data.putBoolean(
            "is_premium_checkout",
            paymentRequest.isPremiumCheckout ?: false,
        )
        data.putSerializable(
            "back_button_dialog",
            transaction.backButtonDialogData,
        )
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_native_otp")
        intent.putExtra("page_data", data)
        intent.putExtra("track_id", transaction.trackId)
        intent.putExtra("card_id", paymentRequest.cardId)
        return intent
    }
}
