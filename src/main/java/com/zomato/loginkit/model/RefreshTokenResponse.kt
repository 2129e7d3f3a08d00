package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to a token renewal: the new tokens when status is true. */
class RefreshTokenResponse : OauthApiBaseResponse() {
    @Expose @SerializedName("oauth_token") var oauthToken: OauthToken? = null
    @Expose @SerializedName("access_token") var accessToken: String? = null
}
