package com.zomato.loginkit.oauth

import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.OauthApiResponse
import retrofit2.Response

abstract class OauthBaseLoginHelperImpl<T> : LoginActionDispatcher {

    /**
     * Runs the OAuth steps in order: consent challenge, token login, redirect, then code exchange.
     * Each step needs the value the step before it returned.
     */
    protected suspend fun fetchToken(
        oauthLoginType: OauthLoginType,
        redirectUrl: String
    ): Resource<LoginDetails> {

        var rawResoponse: Response<*> = fetcher.getRawBody(redirectUrl)
        val redirectResponseTypeBase = parseRedirectParam(
            rawResoponse,
            "consent_challenge"
        )
        // Every raw response is dispatched before its error check, so failed steps are reported
        // too.
        dispatchLoginAction(rawResoponse, oauthLoginType, false)
        // A non-null message ends the flow as an error, tracked against the response that produced
        // it.
        extractErrorMessage(redirectResponseTypeBase)?.let {
            trackFailure(rawResoponse, oauthLoginType, it)
            return Resource.error(it)
        }

        // paramValue is asserted non-null, so a null value throws instead of returning an error
        // Resource.
        rawResoponse = fetcher.loginWithToken(redirectResponseTypeBase.paramValue!!)
        dispatchLoginAction(rawResoponse, oauthLoginType, false)

        (rawResoponse.body() as OauthApiResponse?)?.let { apiResponse ->
            if (apiResponse.status == false) {
                // When status is false, the oauthEnabled flag is applied to the login state before
                // the error check, even if this step then fails.
                apiResponse.oauthEnabled?.let {
                    ChatUiKitUtils.updateLoginState(LoginKitManager, it)
                }
            }
            extractErrorMessage(apiResponse)?.let {
                trackFailure(rawResoponse, oauthLoginType, it)
                return Resource.error(it)
            }

            val url = apiResponse.redirectUrl
            rawResoponse = fetcher.getRawResponse(url!!)
            dispatchLoginAction(rawResoponse, oauthLoginType, false)
            val parseRedirectResponse = parseRedirectParam(rawResoponse, "code")
            extractErrorMessage(parseRedirectResponse)?.let {
                trackFailure(rawResoponse, oauthLoginType, it)
                return Resource.error(it)
            }

            rawResoponse = fetcher.fetchLoginDetails(parseRedirectResponse.paramValue!!)
            // Only this final step asks for follow-up handling.
            dispatchLoginAction(rawResoponse, oauthLoginType, shouldDoFollowUp = true)
            (rawResoponse.body() as LoginDetails?)?.let { loginDetails ->

                if (loginDetails.status == false) {
                    loginDetails.oauthEnabled?.let {
                        ChatUiKitUtils.updateLoginState(LoginKitManager, it)
                    }
                }

                extractErrorMessage(loginDetails)?.let {
                    trackFailure(rawResoponse, oauthLoginType, it)
                    return Resource.error(it)
                }

                // Reached only after every step has passed its error check.
                LoginKitManager.oauthNetworkUtil.onTokenFetched()
                return Resource.success(loginDetails)
            }
            trackFailure(rawResoponse, oauthLoginType, genericErrorMessage)
            return Resource.error(genericErrorMessage)

        }

        // A null body ends here with the generic error message.
        trackFailure(rawResoponse, oauthLoginType, genericErrorMessage)
        return Resource.error(genericErrorMessage)
    }
}
