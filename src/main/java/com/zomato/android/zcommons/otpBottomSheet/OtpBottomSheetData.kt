package com.zomato.android.zcommons.otpBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the OTP sheet shows: its title and subtitle, the code field, the bottom button whose call
 * sends the typed code with [postParams] (as "hash"), and the button a dismiss tracks and runs.
 */
class OtpBottomSheetData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("otp_snippet") @Expose val otpSnippetData: OtpSnippetData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: BottomButtonData? = null,
    @SerializedName("dismiss_data") @Expose val dismissData: ButtonData? = null,
    @SerializedName("post_params") @Expose val postParams: String? = null
) : Serializable {

    /** The code field: its length, "numeric" or text input, the seconds before a resend, the resend row. */
    class OtpSnippetData(
        @SerializedName("length") @Expose val length: Int? = null,
        @SerializedName("type") @Expose val type: String? = null,
        @SerializedName("waiting_time") @Expose val waitingTime: Int? = null,
        @SerializedName("otp_button") @Expose val otpButtonData: OtpButtonData? = null
    ) : Serializable

    class OtpButtonData(
        @SerializedName("subtext") @Expose val subtext: String? = null
    ) : Serializable
}
