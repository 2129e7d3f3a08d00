package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the payment web page fills in the bank's OTP: the pattern that finds the code in an SMS, the
 * script that types it in, and the script that tells whether the page is the bank's OTP page.
 */
class AutofillData(
    @Expose @SerializedName("otp_regex") val otpRegex: String? = null,
    @Expose @SerializedName("autofill_js") val autofillJS: String? = null,
    @Expose @SerializedName("is_acs_page_js") val isACSPageJS: String? = null,
) : Serializable
