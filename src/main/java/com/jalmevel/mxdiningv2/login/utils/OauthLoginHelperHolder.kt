/*
 * Lazily creates one OauthLoginHelperImpl with no arguments and returns that same instance on
 * later calls.
 */
package com.jalmevel.mxdiningv2.login.utils

import com.zomato.loginkit.oauth.OauthLoginHelperImpl

object OauthLoginHelperHolder {
    private var helper: OauthLoginHelperImpl? = null

    fun getHelper(): OauthLoginHelperImpl {
        return helper ?: OauthLoginHelperImpl().also { helper = it }
    }
}
