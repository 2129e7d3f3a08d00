package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An OAuth answer that sends the app on to a redirect URL.
 */
class OauthApiResponse : OauthApiBaseResponse() {
    @Expose
    @SerializedName("redirect_url")
    var redirectUrl: String? = null
}
