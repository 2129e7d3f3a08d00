package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import payments.zomato.paymentkit.models.AutofillData
import payments.zomato.paymentkit.models.PackageIntentData
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import java.io.Serializable

/**
 * The transaction a payment call starts: its track id and flow type, and what the flow it names
 * needs (the pages to load and return to, the OTP page's settings, the app or wallet to hand over
 * to, the polling page or the bank transfer's account), with the dialog that the back button
 * shows on the way.
 */
class MakePaymentTransaction(
    @Expose @SerializedName("track_id") val trackId: String? = null,
    @Expose @SerializedName("flow_type") val flowType: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("checkout_url") val checkoutUrl: String? = null,
    @Expose @SerializedName("response_url") val responseUrl: String? = null,
    @Expose @SerializedName("auth_type_otp") val authTypeOtp: Int? = null,
    @Expose @SerializedName("otp_message") val otpMessage: String? = null,
    @Expose @SerializedName("native_otp_details") val nativeOtpDetails: NativeOtpDetails? = null,
    @Expose @SerializedName("autofill_data") val autofillData: AutofillData? = null,
    @Expose @SerializedName("intent") val intent: PackageIntentData? = null,
    @Expose @SerializedName("wallet_invoke_flow_data") val walletInvokeFlowData: WalletInvokeFlowData? = null,
    @Expose @SerializedName("polling_data") val pollingData: PollingData? = null,
    @Expose @SerializedName("bank_transfer_details") val bankTransferDetails: BankTransferDetails? = null,
    @Expose @SerializedName("back_button_dialog") val backButtonDialogData: AlertData? = null,
) : Serializable {

    /**
     * The in-app OTP page: its texts and bank, whether it offers resending (and how often, after
     * how many seconds), whether it reads the code from SMS and by which pattern, and the code's
     * length.
     */
    class NativeOtpDetails(
        @Expose @SerializedName("message") val nativeOTPMessage: String? = null,
        @Expose @SerializedName("bank_logo") val nativeOTPBankLogo: String? = null,
        @Expose @SerializedName("screen_footer") val nativeOTPScreenFooter: String? = null,
        @Expose @SerializedName("show_resend_button") val nativeOTPShowResendButton: Boolean? = null,
        @Expose @SerializedName("show_redirection_message") val nativeOTPShowRedirectionMessage: Boolean? = null,
        @Expose @SerializedName("autofill_regex") val nativeOTPAutofillRegex: String? = null,
        @Expose @SerializedName("should_autofill") val nativeOTPShouldAutofill: Boolean? = null,
        @Expose @SerializedName("page_title") val nativeOtpPageTitle: String? = null,
        @Expose @SerializedName("button_text") val nativeOtpButtonText: String? = null,
        @Expose @SerializedName("bank_name") val bankName: String? = null,
        @Expose @SerializedName("max_resend") val nativeOtpMaxResend: Int? = null,
        @Expose @SerializedName("resend_timer") val nativeOtpTimer: Int? = null,
        @Expose @SerializedName("otp_length") val nativeOtpLength: Int? = null,
    ) : Serializable
}
