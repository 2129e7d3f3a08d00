package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class ConsentLoginDetailsAction(
    private val loginActionRequest: LoginActionRequest,
    private val details: LoginDetails
) : () -> Unit {
    /**
     * Fails with ClassCastException unless given a ConsentLoginRequest; details go into a new
     * LoginOTPVerificationResponse.
     */
    override fun invoke() {
        loginActionRequest as LoginActionRequest.ConsentLoginRequest
        LoginUtils.applyLoginDetails(
            LoginOTPVerificationResponse(),
            details
        )
        // this path always fails with a NullPointerException
        throw NullPointerException()
    }
}
