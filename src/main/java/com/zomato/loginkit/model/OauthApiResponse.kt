package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An answer that sends the sign-in on to its next step at redirectUrl. */
open class OauthApiResponse : OauthApiBaseResponse() {
    @Expose @SerializedName("redirect_url") var redirectUrl: String? = null
    @Expose @SerializedName("is_oauth_enabled") var oauthEnabled: Boolean? = null
}
