package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class ConsentLoginDetailsAction(
    private val loginActionRequest: LoginActionRequest,
    private val details: LoginDetails
) : () -> Unit {
    /**
     * Fails with ClassCastException unless given a ConsentLoginRequest; details go into a new
     * LoginOTPVerificationResponse, which the request's callback receives.
     */
    override fun invoke() {
        loginActionRequest as LoginActionRequest.ConsentLoginRequest
        val loginResponse = LoginOTPVerificationResponse()
        LoginUtils.applyLoginDetails(
            loginResponse,
            details
        )
        loginActionRequest.callback(loginResponse)
    }
}
