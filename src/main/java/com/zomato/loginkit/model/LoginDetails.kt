/*
 * Gson fills a sign-in's result from the server's keys. Every field can stay null when its key is
 * absent, so callers check isSuccess before reading the tokens or user.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A finished sign-in: its tokens and user when status is true. */
open class LoginDetails : Serializable {
    @Expose @SerializedName("status") var status: Boolean? = null
    @Expose @SerializedName("message") var message: String? = null
    @Expose @SerializedName("oauth_token") var oauthToken: OauthToken? = null
    @Expose @SerializedName("access_token") var accessToken: String? = null
    @Expose @SerializedName("user") var user: LoginUser? = null
    @Expose @SerializedName("is_oauth_enabled") var oauthEnabled: Boolean? = null

    /**
     * Only an explicit true counts as success. A null or missing status, as in {"message":"x"},
     * gives false.
     */
    val isSuccess: Boolean get() = status == true
}
