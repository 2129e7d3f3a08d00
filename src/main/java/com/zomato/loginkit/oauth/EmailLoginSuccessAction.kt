/*
 * Reports an email login to the helper's onLoginSuccess, passing the possibly null details through
 * unchanged.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginDetails

class EmailLoginSuccessAction(
    private val helper: OauthBaseLoginHelperImpl<*>,
    private val details: LoginDetails?
) : () -> Unit {

    override fun invoke() {
        helper.onLoginSuccess(LoginSource.EMAIL_LOGIN, details)
    }
}
