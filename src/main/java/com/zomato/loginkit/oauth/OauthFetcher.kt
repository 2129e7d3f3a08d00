/*
 * Implements each OAuth step as one call on the OauthApi that LoginKitManager.provider supplies.
 * The calls that need session values read them from LoginKitManager.oauthNetworkUtil when they
 * run. Both raw-fetch methods make the same GET of the url.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiResponse
import okhttp3.ResponseBody
import retrofit2.Response

/** The OAuth steps through the app's OauthApi (LoginKitManager.provider), which follows redirects. */
class OauthFetcher : AuthApi<LoginOTPVerificationResponse> {
    /**
     * Read again on every call. The `!!` throws when no provider is set, and the cast throws when
     * its instance is not an OauthApi.
     */
    private val api: OauthApi
        get() = LoginKitManager.provider!!.instance as OauthApi

    override suspend fun postForm(params: HashMap<String, String>): Response<ResponseBody> = api.authorize(params)

    override suspend fun getRawBody(url: String): Response<ResponseBody> = api.getUrl(url)

    override suspend fun getRawResponse(url: String): Response<ResponseBody> = api.getUrl(url)

    override suspend fun loginWithToken(consentChallenge: String): Response<OauthApiResponse> = api.giveConsent(consentChallenge)

    /**
     * oauthNetworkUtil.getParams turns the code into the token request's parameters.
     */
    override suspend fun fetchLoginDetails(code: String): Response<LoginDetails> =
        api.getToken(LoginKitManager.oauthNetworkUtil.getParams(code))

    /**
     * Sends the session's login challenge with the code, and "phone" as the event source.
     */
    override suspend fun verifyOtp(otp: String, number: String, countryId: String): Response<LoginOTPVerificationResponse> =
        api.loginPhoneGeneric(number, otp, countryId, LoginKitManager.oauthNetworkUtil.token,
            OauthLoginTypeUtils.getEventSource(OauthLoginType.PHONE_OTP_VERIFY))
}
