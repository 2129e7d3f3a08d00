/*
 * Runs each login step on the OauthApi and routes the answer to the screen or to the request's own
 * callback. oauthLoginStep announces the start, fetches the login challenge for a PendingRequest,
 * then calls the API for the inner step. succeeded tracks every answer and stops the step on an
 * error message. Steps that end in a redirect continue through fetchToken to the tokens. Success
 * actions go through runOnMain. Failures go through onActionFail, and onActionFailMain picks the
 * callback or the view. Session state (challenge, user id, session) lives in
 * LoginKitManager.oauthNetworkUtil and is shared with OauthFetcher.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.LoginView
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginFailureInfo
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.RefreshTokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import java.util.UUID

/**
 * Runs the login steps against the sign-in service (LoginKitManager.provider's OauthApi) and tells
 * the screen (view) and the request's callback how each one goes.
 */
class OauthLoginHelperImpl(private val view: LoginView? = null) :
    OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>(OauthFetcher()) {

    /**
     * Re-read on every use. The `!!` throws when no provider is set, and the cast throws when its
     * instance is not an OauthApi.
     */
    private val api: OauthApi
        get() = LoginKitManager.provider!!.instance as OauthApi

    /** The login challenge of the session, which each login call carries. */
    private val lc: String
        get() = LoginKitManager.oauthNetworkUtil.token

    /**
     * Signs in with the one-time code sent to the number. A call that comes back has its answer as
     * data, whose status says if the code was right; only a failed call is an error.
     */
    suspend fun verifyOtp(otp: String, number: String, countryId: String): Resource<LoginOTPVerificationResponse> =
        withContext(Dispatchers.IO) {
            // Only an IOException becomes an error Resource; any other exception propagates to the
            // caller.
            try {
                val response = fetcher.verifyOtp(otp, number, countryId)
                val body = response.body()
                // Follow-up is asked only when there is a body and it reports success. For
                // example, a 200 answer with status false is tracked without follow-up.
                dispatchLoginAction(response, OauthLoginType.PHONE_OTP_VERIFY, body?.isSuccess == true)
                // An error message in the body is tracked as a failure, yet the body is still
                // returned as success data.
                extractErrorMessage(body)?.let { trackFailure(response, OauthLoginType.PHONE_OTP_VERIFY, it) }
                // Retrofit leaves body() null for a non-2xx answer, so such an answer becomes the
                // generic error.
                if (body == null) Resource.error(genericErrorMessage) else Resource.success(body)
            } catch (e: IOException) {
                Resource.error(e.message ?: genericErrorMessage)
            }
        }

    override fun dispatchLoginAction(rawResponse: Response<*>, oauthLoginType: OauthLoginType, shouldDoFollowUp: Boolean) {
        // Every answer is passed to the base class's trackResponse with its third argument fixed
        // at true.
        trackResponse(rawResponse, oauthLoginType, true, shouldDoFollowUp)
    }

    override fun resetLoginState() {
        LoginKitManager.oauthNetworkUtil.reset()
    }

    /**
     * Renewal sends only the stored user id; the first two arguments are null.
     */
    override suspend fun renewTokenSuspend(): Response<RefreshTokenResponse> =
        api.refreshToken(null, null, LoginKitManager.oauthNetworkUtil.userId)

    override fun onLoginCancelled(loginSource: LoginSource) {
        // With no view attached, the cancel reaches no one.
        view?.onLoginCancelled(loginSource)
    }

    override fun onLoginFailed(loginSource: LoginSource, loginFailureInfo: LoginFailureInfo) {
        view?.onLoginError(loginSource, loginFailureInfo)
    }

    override fun onLoginSuccess(loginSource: LoginSource, loginDetails: LoginDetails?) {
        // A success without details tells the view nothing.
        loginDetails?.let { view?.onLoginDetails(loginSource, it) }
    }

    override suspend fun oauthLoginStep(loginActionRequest: LoginActionRequest) {
        // The start is announced before the challenge is fetched, so a pending step's callback
        // hears start even when the challenge fails.
        onActionStart(loginActionRequest)
        // A pending request first gets the session's login challenge, then runs.
        val request = if (loginActionRequest is LoginActionRequest.PendingRequest) {
            // loginTypeOf unwraps the PendingRequest and uses the inner step's type.
            val challenge = fetchLoginChallenge(loginTypeOf(loginActionRequest))
            if (challenge.status != Resource.Status.SUCCESS) {
                // The failure is reported against the PendingRequest itself, and onActionFailMain
                // unwraps it to the inner step's callback.
                onActionFail(loginActionRequest, challenge.message, genericErrorMessage)
                return
            }
            // Only one level is unwrapped. A PendingRequest inside another one reaches the else
            // branch and fails.
            loginActionRequest.request
        } else {
            loginActionRequest
        }
        when (request) {
            is LoginActionRequest.GetPhoneOtpRequest -> {
                val data = request.phoneOtpData
                // A new random UUID string is generated on each call, so a repeated request sends
                // a different value.
                val response = api.requestPhoneVerification(
                    data.mobileNumber, data.countryId, lc, source(OauthLoginType.PHONE_OTP),
                    data.verificationType, data.packageName, UUID.randomUUID().toString(),
                )
                // The body may be null when the action is handed it.
                if (succeeded(request, OauthLoginType.PHONE_OTP, response)) {
                    runOnMain(GetPhoneOtpAction(request, response.body()))
                }
            }

            is LoginActionRequest.GetEmailOtpRequest -> {
                // Only the email is sent from the login input.
                val response = api.loginWithEmail(request.loginInput.email, lc, source(OauthLoginType.EMAIL_OTP))
                if (succeeded(request, OauthLoginType.EMAIL_OTP, response)) {
                    runOnMain(GetEmailOtpResponseAction(request, response.body()))
                }
            }

            is LoginActionRequest.GoogleLoginRequest -> {
                val credentials = request.credentials
                val response = api.loginWithGoogle(
                    credentials.idToken, lc, credentials.isNativeAppAuthActivity, source(OauthLoginType.GOOGLE),
                )
                // The lambda builds the action that runs on the main thread from this helper and
                // the login details.
                loginWithRedirect(request, OauthLoginType.GOOGLE, response) { GoogleLoginSuccessAction(this, it) }
            }

            is LoginActionRequest.EmailLoginWithOtpRequest -> {
                val loginData = request.loginData
                val response = api.verifyEmailOtp(loginData.email, loginData.otp, lc, source(OauthLoginType.EMAIL_OTP_VERIFY))
                loginWithRedirect(request, OauthLoginType.EMAIL_OTP_VERIFY, response) { EmailLoginSuccessAction(this, it) }
            }

            is LoginActionRequest.LogoutRequest -> {
                // Signs out the user id that the session stores.
                val response = api.signOut(LoginKitManager.oauthNetworkUtil.userId)
                if (succeeded(request, OauthLoginType.LOGOUT, response)) {
                    // The session is cleared only after the service confirms, and before the
                    // callback hears of it.
                    LoginKitManager.oauthNetworkUtil.clearSession()
                    runOnMain(LogoutAction(request))
                }
            }

            // No screen asks for the other steps.
            else -> onActionFail(request, null, genericErrorMessage)
        }
    }

    /** Tracks the answer; one that failed is reported to the request and false returned. */
    private suspend fun succeeded(request: LoginActionRequest, type: OauthLoginType, response: Response<*>): Boolean {
        // Every answer is tracked first, with no follow-up. A null error message from
        // extractErrorMessage counts as success.
        dispatchLoginAction(response, type, false)
        val errorMessage = extractErrorMessage(response.body()) ?: return true
        trackFailure(response, type, errorMessage)
        // The server's message becomes the failure message, and the generic text becomes the
        // title.
        onActionFail(request, errorMessage, genericErrorMessage)
        return false
    }

    /** A login that the service answers with a redirect goes on through the OAuth steps to its tokens. */
    private suspend fun loginWithRedirect(
        request: LoginActionRequest,
        type: OauthLoginType,
        response: Response<OauthApiResponse>,
        onSuccess: (LoginDetails?) -> () -> Unit,
    ) {
        // On failure, succeeded has already reported to the request.
        if (!succeeded(request, type, response)) return
        // The redirect url is null when the body is null.
        val details = fetchToken(type, response.body()?.redirectUrl)
        if (details.status == Resource.Status.SUCCESS) {
            // onSuccess returns a `() -> Unit`, which runOnMain then runs.
            runOnMain(onSuccess(details.data))
        } else {
            // A token failure reports its message, with the generic text as title.
            onActionFail(request, details.message, genericErrorMessage)
        }
    }

    override fun onActionStartMain(loginActionRequest: LoginActionRequest?) {
        // A PendingRequest recurses on its inner step. The phone code, email code and logout
        // callbacks get onStart, and any other step tells the view with its login source.
        when (loginActionRequest) {
            is LoginActionRequest.PendingRequest -> onActionStartMain(loginActionRequest.request)
            is LoginActionRequest.GetPhoneOtpRequest -> loginActionRequest.callback.onStart()
            is LoginActionRequest.GetEmailOtpRequest -> loginActionRequest.callback.onStart()
            is LoginActionRequest.LogoutRequest -> loginActionRequest.callback.onStart()
            null -> {}
            else -> view?.onLoginStarted(loginSourceOf(loginActionRequest))
        }
    }

    override fun onActionFailMain(loginActionRequest: LoginActionRequest?, errorMsg: String?, errorTitle: String) {
        // Callbacks get the title first, then the message. The view gets the message, or the title
        // when the message is null.
        when (loginActionRequest) {
            is LoginActionRequest.PendingRequest -> onActionFailMain(loginActionRequest.request, errorMsg, errorTitle)
            is LoginActionRequest.GetPhoneOtpRequest -> loginActionRequest.callback.onFailure(errorTitle, errorMsg)
            is LoginActionRequest.GetEmailOtpRequest -> loginActionRequest.callback.onFailure(errorTitle, errorMsg)
            is LoginActionRequest.LogoutRequest -> loginActionRequest.callback.onFailure(errorTitle, errorMsg)
            null -> {}
            else -> notifyNetworkFailure(loginSourceOf(loginActionRequest), errorMsg ?: errorTitle)
        }
    }

    private fun source(type: OauthLoginType) = OauthLoginTypeUtils.getEventSource(type)

    /**
     * A PendingRequest recurses to its inner step. The phone, consent, create-user, token
     * migration and logout steps all fall to OTP; for example, a LogoutRequest maps to
     * LoginSource.OTP.
     */
    private fun loginSourceOf(request: LoginActionRequest): LoginSource = when (request) {
        is LoginActionRequest.GoogleLoginRequest -> LoginSource.GOOGLE
        is LoginActionRequest.FacebookLoginRequest -> LoginSource.FACEBOOK
        is LoginActionRequest.EmailSignupRequest -> LoginSource.EMAIL_SIGN_UP
        is LoginActionRequest.GetEmailOtpRequest, is LoginActionRequest.EmailLoginWithOtpRequest,
        is LoginActionRequest.EmailVerifyAccountSendOtpRequest, is LoginActionRequest.EmailVerifyAccountVerifyOtpRequest,
        -> LoginSource.EMAIL_LOGIN
        is LoginActionRequest.PendingRequest -> loginSourceOf(request.request)
        else -> LoginSource.OTP
    }

    /**
     * This when has no else over the sealed class, so a new LoginActionRequest subclass will not
     * compile until it is mapped here.
     */
    private fun loginTypeOf(request: LoginActionRequest): OauthLoginType = when (request) {
        is LoginActionRequest.PendingRequest -> loginTypeOf(request.request)
        is LoginActionRequest.GetPhoneOtpRequest -> OauthLoginType.PHONE_OTP
        is LoginActionRequest.GoogleLoginRequest -> OauthLoginType.GOOGLE
        is LoginActionRequest.FacebookLoginRequest -> OauthLoginType.FACEBOOK
        is LoginActionRequest.GetEmailOtpRequest -> OauthLoginType.EMAIL_OTP
        is LoginActionRequest.EmailSignupRequest -> OauthLoginType.EMAIL_SIGN_UP
        is LoginActionRequest.EmailLoginWithOtpRequest -> OauthLoginType.EMAIL_OTP_VERIFY
        is LoginActionRequest.EmailVerifyAccountSendOtpRequest -> OauthLoginType.EMAIL_VERIFY_SEND_OTP
        is LoginActionRequest.EmailVerifyAccountVerifyOtpRequest -> OauthLoginType.EMAIL_VERIFY_OTP
        is LoginActionRequest.ConsentLoginRequest -> OauthLoginType.CONSENT
        is LoginActionRequest.CreateUserRequest -> OauthLoginType.CREATE_USER
        is LoginActionRequest.TokenMigrationRequest -> OauthLoginType.TOKEN_MIGRATION
        is LoginActionRequest.LogoutRequest -> OauthLoginType.LOGOUT
    }
}
