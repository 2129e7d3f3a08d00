/*
 * Reports an OTP login under the same OTP source as a first attempt, passing the possibly null
 * details through unchanged.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginDetails

class OtpLoginSuccessRetryAction(
    private val helper: OauthBaseLoginHelperImpl<*>,
    private val details: LoginDetails?

) : () -> Unit {
    override fun invoke() {
        helper.onLoginSuccess(LoginSource.OTP, details)
    }
}
