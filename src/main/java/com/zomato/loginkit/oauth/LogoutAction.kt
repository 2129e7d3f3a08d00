/*
 * Calls onLogout on a LogoutRequest's callback; any other request throws ClassCastException.
 */
package com.zomato.loginkit.oauth

class LogoutAction(private val loginActionRequest: LoginActionRequest) : () -> Unit {
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.LogoutRequest).callback.onLogout()
    }
}
