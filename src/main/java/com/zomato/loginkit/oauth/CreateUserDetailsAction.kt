/*
 * Builds a LoginOTPVerificationResponse for a CreateUserRequest from the login details, sets the
 * details' user on it and passes it to the request's callback. Any other request kind throws
 * ClassCastException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class CreateUserDetailsAction(
    private val loginActionRequest: LoginActionRequest,
    private val details: LoginDetails
) : () -> Unit {
    override fun invoke() {
        loginActionRequest as LoginActionRequest.CreateUserRequest
        val loginResponse = LoginOTPVerificationResponse()
        LoginUtils.applyLoginDetails(loginResponse, details)
        // Set after applyLoginDetails, so the details' user wins over any user that call writes.
        loginResponse.user = details.user
        loginActionRequest.callback(loginResponse)
    }
}
