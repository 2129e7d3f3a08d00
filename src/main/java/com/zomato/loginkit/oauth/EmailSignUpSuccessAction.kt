/*
 * Reports an email sign-up to the helper's onLoginSuccess, passing the possibly null details
 * through unchanged.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginDetails

class EmailSignUpSuccessAction(
    private val helper: OauthBaseLoginHelperImpl<*>,
    private val details: LoginDetails?
) : () -> Unit {

    override fun invoke() {
        helper.onLoginSuccess(LoginSource.EMAIL_SIGN_UP, details)
    }
}
