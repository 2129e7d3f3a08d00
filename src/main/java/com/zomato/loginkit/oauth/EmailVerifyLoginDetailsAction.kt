/*
 * Copies the login details into a new LoginOTPVerificationResponse and hands it to an
 * EmailVerifyAccountVerifyOtpRequest's callback. Any other request kind throws ClassCastException
 * at the cast.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class EmailVerifyLoginDetailsAction(
    private val loginActionRequest: LoginActionRequest,
    private val details: LoginDetails
) : () -> Unit {

    override fun invoke() {
        loginActionRequest as LoginActionRequest.EmailVerifyAccountVerifyOtpRequest
        val loginResponse = LoginOTPVerificationResponse()
        LoginUtils.applyLoginDetails(
            loginResponse,
            details
        )
        loginActionRequest.callback(loginResponse)
    }
}
