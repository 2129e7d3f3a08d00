package com.zomato.loginkit.oauth

import retrofit2.Response

/** Told of each answer of the sign-in service in a login flow; the last one asks for follow-up. */
interface LoginActionDispatcher {
    fun dispatchLoginAction(rawResponse: Response<*>, oauthLoginType: OauthLoginType, shouldDoFollowUp: Boolean)
}
