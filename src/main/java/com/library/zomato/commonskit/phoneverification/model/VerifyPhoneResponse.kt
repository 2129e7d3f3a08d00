/*
 * Phone verification response that adds a request id, a verification code, a code and a show-login
 * flag to the base fields. All four are nullable, since any of them may be absent from the
 * payload. Its Container unwraps a payload that holds the response under a "response" key.
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyPhoneResponse(
    @Expose
    @SerializedName("request_id")
    val requestId: Int?,

    @Expose
    @SerializedName("verification_code")
    val verificationCode: String?,

    @Expose
    @SerializedName("code")
    val code: Int?,

    @Expose
    @SerializedName("show_login")
    val showLogin: Int?
) : PhoneVerificationBaseResponse() {
    companion object {
        class Container {
            @Expose
            @SerializedName("response")
            var response: VerifyPhoneResponse? = null
        }
    }
}
