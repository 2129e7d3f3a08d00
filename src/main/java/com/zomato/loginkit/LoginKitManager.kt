/*
 * Holds the login kit's process-wide pieces: an optional provider, an optional analytics tracker,
 * and the network helper that LoginActivity asks for its login handler. oauthNetworkUtil is
 * lateinit, so it has to be assigned before any login action runs. The nested interfaces list what
 * the host supplies: the session user and token, headers and params, feature checks, lifecycle
 * hooks, and event tracking.
 */
package com.zomato.loginkit

import com.zomato.loginkit.oauth.OauthLoginHelperImpl

class LoginKitManager {

    companion object {
        var provider: LoginProvider? = null
        var analyticsListener: LoginTracker? = null
        lateinit var oauthNetworkUtil: OauthNetworkHelper
    }

    interface OauthNetworkHelper {
        val userId: String
        val token: String
        val params: HashMap<String, String>
        fun getHeaders(url: String): HashMap<String, String>
        val isLoggedIn: Boolean
        fun isEnabled(loginFeatureTypes: Int): Boolean
        fun setFlag(isEnabledForUser: Boolean)
        fun setToken(token: String)
        fun clearSession()
        fun reset()
        fun onStart()
        fun onStop()
        /**
         * LoginActivity casts the result to its own LoginActionHandler type.
         */
        fun createLoginHelper(view: LoginView): OauthLoginHelperImpl
        fun refresh()
        /** The fields that exchange a sign-in's code for its tokens. */
        fun getParams(code: String): HashMap<String, String>
    }

    interface LoginProvider {
        val instance: Any
    }

    interface LoginTracker {
        fun trackEvent(eventName: String, pageName: String, pageSource: String)
        fun trackError(eventName: String, pageName: String, pageSource: String, errorCode: String, errorText: String)
        fun trackResult(errorCode: String, pageName: String, pageSource: String, result: String, errorText: String)
    }

}
