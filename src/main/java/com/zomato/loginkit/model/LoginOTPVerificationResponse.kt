package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a verified one-time code: the tokens and user of the sign-in when status is true. */
open class LoginOTPVerificationResponse : Serializable {
    @Expose @SerializedName("status") var status: Boolean? = null
    @Expose @SerializedName("message") var message: String? = null
    @Expose @SerializedName("oauth_token") var oauthToken: OauthToken? = null
    @Expose @SerializedName("access_token") var accessToken: String? = null
    @Expose @SerializedName("user") var user: LoginUser? = null

    val isSuccess: Boolean get() = status == true
}
