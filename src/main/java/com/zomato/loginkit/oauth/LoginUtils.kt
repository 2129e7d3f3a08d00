package com.zomato.loginkit.oauth

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

object LoginUtils {
    val genericErrorMessage: String
        get() = ResourceUtils.getString(R.string.something_went_wrong_generic)

    /**
     * A signed-out user's request needs a new OAuth session: the old one is cleared and true is
     * returned. A signed-in user's request goes as it is.
     */
    fun clearSessionIfNoToken(): Boolean {
        val helper = LoginKitManager.oauthNetworkUtil
        if (helper.isLoggedIn) return false
        helper.clearSession()
        return true
    }

    /** Copies a finished sign-in into the answer of a verified code. */
    fun applyLoginDetails(response: LoginOTPVerificationResponse, details: LoginDetails) {
        response.status = details.status
        response.message = details.message
        response.oauthToken = details.oauthToken
        response.accessToken = details.accessToken
        response.user = details.user
    }
}
