/*
 * Base for OAuth login helpers. handle sorts each LoginActionRequest, starting the network util
 * and wrapping token-issuing requests in a PendingRequest, and dispatchLoginStep then resets login
 * state and runs the subclass's oauthLoginStep on the IO dispatcher. fetchLoginChallenge and
 * fetchToken follow the login's redirect chain: they read each challenge from the query of the
 * final request URL and store the login challenge as the util's token. Each step checks its
 * response through extractErrorMessage, reports failures to the analytics listener via
 * trackFailure and returns a Resource. An exception thrown by a step resets state and reaches the
 * subclass's onActionFailMain on the main thread.
 */
package com.zomato.loginkit.oauth

import android.net.Uri
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginFailureInfo
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiBaseResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.OauthRedirectBaseResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.RefreshTokenResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

abstract class OauthBaseLoginHelperImpl<T : LoginOTPVerificationResponse>(
    protected val fetcher: AuthApi<T>,
) : LoginActionHandler<T>, LoginActionDispatcher {
    /**
     * Read from resources once, when the helper is built. It is the fallback text in trackFailure,
     * in notifyNetworkFailure and in every OauthRedirectBaseResponse that parseRedirectParam
     * builds.
     */
    val genericErrorMessage: String = ResourceUtils.getString(R.string.something_went_wrong_generic)

    /**
     * An event is tracked only when the HTTP status is successful, the body is non-null and isInit
     * is true. Any other outcome, including a 2xx reply with a null body, goes to trackResult with
     * the status code and the best error message found. A successful response with isInit false is
     * not tracked at all. The method's own T shadows the class's T.
     */
    fun <T> trackResponse(response: Response<T>, oauthLoginType: OauthLoginType, isInit: Boolean, isSuccess: Boolean) {
        val rawResponse = response.raw()
        if (rawResponse.isSuccessful && response.body() != null) {
            if (isInit) {
                // The ordinals are those of the OauthLoginType constants
                val eventName = if (isSuccess) {
                    "success"
                } else {
                    // With isSuccess false, ordinal 3 gives "initiate", 14 gives "success" and 7
                    // gives "continue". Reordering the OauthLoginType constants changes which
                    // event is sent.
                    when (oauthLoginType.ordinal) {
                        0, 2, 3, 4, 5, 13 -> "initiate"
                        14, 15 -> "success"
                        else -> "continue"
                    }
                }
                val eventSource = OauthLoginTypeUtils.getEventSource(oauthLoginType)
                val handlerName = OauthLoginTypeUtils.getHandlerName(oauthLoginType)
                LoginKitManager.analyticsListener?.trackEvent(
                    eventName,
                    eventSource,
                    handlerName,
                )
            }
        } else {
            // Retrofit's errorBody() is null for a 2xx status, so a successful reply with no body
            // keeps the generic message here.
            val requestUrl = rawResponse.request.url.toString()
            val eventSource = OauthLoginTypeUtils.getEventSource(oauthLoginType)
            val handlerName = OauthLoginTypeUtils.getHandlerName(oauthLoginType)
            val httpStatusCode = rawResponse.code.toString()
            var errorMessage = ResourceUtils.getString(R.string.something_went_wrong_generic)
            try {
                // request(Long.MAX_VALUE) pulls the whole body into the Okio buffer. snapshot()
                // reads it without consuming it, so later readers of errorBody still see the
                // bytes.
                val errorBody = response.errorBody()?.source()?.let { source ->
                    source.request(Long.MAX_VALUE)
                    source.buffer.snapshot().utf8()
                }
                if (errorBody != null) {
                    // A body that isn't JSON, or has no "message" key, throws here and ends in the
                    // catch below.
                    errorMessage = JSONObject(errorBody).getString("message")
                }
            } catch (e: Exception) {
                // Keeps the generic message when the error body can't be read
            }
            LoginKitManager.analyticsListener?.trackResult(
                requestUrl,
                eventSource,
                handlerName,
                httpStatusCode,
                errorMessage,
            )
        }
    }

    /**
     * Reports an error whatever the HTTP status was. A null errorMessage is replaced by
     * genericErrorMessage.
     */
    fun <T> trackFailure(response: Response<T>, oauthLoginType: OauthLoginType, errorMessage: String?) {
        val rawResponse = response.raw()
        val requestUrl = rawResponse.request.url.toString()
        LoginKitManager.analyticsListener?.trackError(
            requestUrl,
            OauthLoginTypeUtils.getEventSource(oauthLoginType),
            OauthLoginTypeUtils.getHandlerName(oauthLoginType),
            rawResponse.code.toString(),
            errorMessage ?: genericErrorMessage,
        )
    }

    /**
     * Called before every dispatched step and again when a step throws, so it must tolerate
     * repeated calls.
     */
    abstract fun resetLoginState()

    /**
     * The when's Boolean result decides whether the request is wrapped in a PendingRequest.
     * Branches that call onStart yield true, except LogoutRequest, which starts the util but is
     * dispatched unwrapped. The remaining branches pass on whatever clearSessionIfNoToken returns.
     */
    override fun handle(loginActionRequest: LoginActionRequest) {
        val isTokenApiCall = when (loginActionRequest) {
            is LoginActionRequest.GetPhoneOtpRequest,
            is LoginActionRequest.GoogleLoginRequest,
            is LoginActionRequest.FacebookLoginRequest,
            is LoginActionRequest.TokenMigrationRequest,
            is LoginActionRequest.EmailSignupRequest,
            -> {
                LoginKitManager.oauthNetworkUtil.onStart()
                true
            }

            is LoginActionRequest.GetEmailOtpRequest -> {
                // A null isSignup counts as a login, so that request takes the onStart path.
                val isSignUp = loginActionRequest.isSignup ?: false
                if (isSignUp) {
                    LoginUtils.clearSessionIfNoToken()
                } else {
                    LoginKitManager.oauthNetworkUtil.onStart()
                    true
                }
            }

            is LoginActionRequest.EmailLoginWithOtpRequest -> {
                if (loginActionRequest.isPhoneVerify) {
                    LoginKitManager.oauthNetworkUtil.onStart()
                    true
                } else {
                    LoginUtils.clearSessionIfNoToken()
                }
            }

            is LoginActionRequest.EmailVerifyAccountVerifyOtpRequest -> {
                if (loginActionRequest.isPhoneVerify) {
                    LoginKitManager.oauthNetworkUtil.onStart()
                    true
                } else {
                    LoginUtils.clearSessionIfNoToken()
                }
            }

            is LoginActionRequest.LogoutRequest -> {
                LoginKitManager.oauthNetworkUtil.onStart()
                false
            }

            else -> {
                // Every request type not listed above relies on this call's result to choose
                // between a wrapped and a plain dispatch.
                LoginUtils.clearSessionIfNoToken()
            }
        }
        if (isTokenApiCall) {
            // oauthLoginStep then receives a PendingRequest carrying the original request, not the
            // request itself.
            val currentApiRequest = LoginActionRequest.PendingRequest(loginActionRequest)
            dispatchLoginStep(currentApiRequest)
        } else {
            dispatchLoginStep(loginActionRequest)
        }
    }

    /**
     * onStart runs on the caller's thread before the switch. Only the refresh call itself moves to
     * the IO dispatcher.
     */
    suspend fun renewToken(): Response<RefreshTokenResponse> {
        LoginKitManager.oauthNetworkUtil.onStart()
        return withContext(Dispatchers.IO) { renewTokenSuspend() }
    }

    protected abstract suspend fun renewTokenSuspend(): Response<RefreshTokenResponse>

    /**
     * Fire-and-forget: GlobalScope ties the coroutine to no lifecycle. State is reset before
     * launch, and an exception from oauthLoginStep goes to a handler bound to this same request.
     */
    fun dispatchLoginStep(loginActionRequest: LoginActionRequest) {
        val exception = LoginStepExceptionHandler(loginActionRequest)
        resetLoginState()
        GlobalScope.launch(exception + Dispatchers.IO) {
            oauthLoginStep(loginActionRequest)
        }
    }

    /**
     * Posts the util's form params, then reads "login_challenge" from the final request URL. A
     * null error message implies a non-null challenge (see extractErrorMessage), so the !! below
     * holds. The token is set only on success.
     */
    suspend fun fetchLoginChallenge(loginType: OauthLoginType): Resource<OauthRedirectBaseResponse> =
        withContext(Dispatchers.IO) {
            val response = fetcher.postForm(LoginKitManager.oauthNetworkUtil.params)
            val loginChallenge = parseRedirectParam(response, "login_challenge")
            val errorMessage = extractErrorMessage(loginChallenge)
            if (errorMessage != null) {
                trackFailure(response, loginType, errorMessage)
                Resource.error(errorMessage)
            } else {
                LoginKitManager.oauthNetworkUtil.setToken(loginChallenge.challenge!!)
                Resource.success(loginChallenge)
            }
        }

    /**
     * Both a null and an empty message become genericErrorMessage.
     */
    fun notifyNetworkFailure(loginSource: LoginSource, networkErrorMsg: String?) {
        onLoginFailed(
            loginSource,
            LoginFailureInfo(
                FailureReason.NETWORK_CALL_FAILURE,
                null,
                if (networkErrorMsg.isNullOrEmpty()) genericErrorMessage else networkErrorMsg,
                null,
            ),
        )
    }

    /**
     * The challenge argument is used as the first redirect URL of fetchTokenSuspend.
     */
    suspend fun fetchToken(
        loginType: OauthLoginType,
        challenge: String?,
    ): Resource<LoginDetails> = withContext(Dispatchers.IO) { fetchTokenSuspend(challenge, loginType) }

    /**
     * Four calls run in order: GET the redirect URL and read "consent_challenge"; loginWithToken
     * returns an OauthApiResponse with a redirectUrl; GET that URL and read "code";
     * fetchLoginDetails returns the LoginDetails. Any failing step tracks the error and returns at
     * once. onStop is called only on full success.
     */
    protected suspend fun fetchTokenSuspend(
        redirectUrl: String?,
        oauthLoginType: OauthLoginType,
    ): Resource<LoginDetails> {

        // A null redirect url throws, as the later steps' null values do.
        var rawResoponse: Response<*> = fetcher.getRawBody(redirectUrl!!)
        val redirectResponseTypeBase = parseRedirectParam(
            rawResoponse,
            "consent_challenge"
        )
        // Each raw response goes to dispatchLoginAction before its error check. Only the fourth
        // call passes shouldDoFollowUp = true.
        dispatchLoginAction(rawResoponse, oauthLoginType, false)
        extractErrorMessage(redirectResponseTypeBase)?.let {
            trackFailure(rawResoponse, oauthLoginType, it)
            return Resource.error(it)
        }

        // challenge is asserted non-null, so a null value throws instead of returning an error
        // Resource.
        rawResoponse = fetcher.loginWithToken(redirectResponseTypeBase.challenge!!)
        dispatchLoginAction(rawResoponse, oauthLoginType, false)

        (rawResoponse.body() as OauthApiResponse?)?.let { apiResponse ->
            if (apiResponse.status == false) {
                // The oauthEnabled flag is stored before the error check, so it is kept even
                // though an error is returned next.
                apiResponse.oauthEnabled?.let {
                    LoginKitManager.oauthNetworkUtil.setFlag(it)
                }
            }
            // For an OauthApiResponse, a null error means status is true and redirectUrl is
            // non-empty, so url!! below cannot throw.
            extractErrorMessage(apiResponse)?.let {
                trackFailure(rawResoponse, oauthLoginType, it)
                return Resource.error(it)
            }

            val url = apiResponse.redirectUrl
            rawResoponse = fetcher.getRawResponse(url!!)
            dispatchLoginAction(rawResoponse, oauthLoginType, false)
            // Same lookup as for the consent challenge. Example: a final URL ending in "?code=abc"
            // gives challenge "abc", while a URL without the parameter gives null and an error.
            val parseRedirectResponse = parseRedirectParam(rawResoponse, "code")
            extractErrorMessage(parseRedirectResponse)?.let {
                trackFailure(rawResoponse, oauthLoginType, it)
                return Resource.error(it)
            }

            // Non-null here because the error check above returned when the code was missing.
            rawResoponse = fetcher.fetchLoginDetails(parseRedirectResponse.challenge!!)
            dispatchLoginAction(rawResoponse, oauthLoginType, shouldDoFollowUp = true)
            (rawResoponse.body() as LoginDetails?)?.let { loginDetails ->

                if (loginDetails.status == false) {
                    loginDetails.oauthEnabled?.let {
                        LoginKitManager.oauthNetworkUtil.setFlag(it)
                    }
                }

                extractErrorMessage(loginDetails)?.let {
                    trackFailure(rawResoponse, oauthLoginType, it)
                    return Resource.error(it)
                }

                // Only this path stops the network util; error returns leave it running.
                LoginKitManager.oauthNetworkUtil.onStop()
                return Resource.success(loginDetails)
            }
            // Reached when the LoginDetails body is null.
            trackFailure(rawResoponse, oauthLoginType, genericErrorMessage)
            return Resource.error(genericErrorMessage)

        }

        // Reached when the loginWithToken body is null. The cast above uses as, not as?, so a body
        // of another type throws ClassCastException instead.
        trackFailure(rawResoponse, oauthLoginType, genericErrorMessage)
        return Resource.error(genericErrorMessage)
    }

    /**
     * OkHttp's raw response carries the last request after any redirects, so the parameter comes
     * from the final URL. A missing parameter yields a null challenge. errorMessage is always
     * genericErrorMessage.
     */
    fun parseRedirectParam(response: Response<*>, key: String?): OauthRedirectBaseResponse {
        val redirectUrl = response.raw().request.url.toString()
        val challenge = Uri.parse(redirectUrl)?.getQueryParameter(key)
        val detailedErrorMessage = genericErrorMessage

        return OauthRedirectBaseResponse(challenge, detailedErrorMessage)
    }

    abstract fun onLoginCancelled(loginSource: LoginSource)

    abstract fun onLoginFailed(
        loginSource: LoginSource,
        loginFailureInfo: LoginFailureInfo,
    )

    abstract fun onLoginSuccess(
        loginSource: LoginSource,
        loginDetails: LoginDetails?,
    )

    /**
     * Runs on the IO dispatcher inside dispatchLoginStep. Anything it throws goes to
     * LoginStepExceptionHandler.
     */
    protected abstract suspend fun oauthLoginStep(loginActionRequest: LoginActionRequest)

    protected abstract fun onActionFailMain(
        loginActionRequest: LoginActionRequest?,
        errorMsg: String?,
        errorTitle: String,
    )

    /**
     * Suspends until onActionFailMain has finished on the main thread.
     */
    suspend fun onActionFail(
        currentApiType: LoginActionRequest?,
        errorMsg: String?,
        errorTitle: String,
    ) {
        runOnMain { onActionFailMain(currentApiType, errorMsg, errorTitle) }
    }

    protected abstract fun onActionStartMain(loginActionRequest: LoginActionRequest?)

    suspend fun onActionStart(loginActionRequest: LoginActionRequest?) {
        runOnMain { onActionStartMain(loginActionRequest) }
    }

    companion object {
        /**
         * Returns null for success and a message for failure. Branches are tested in order, so a
         * value matching several types gets the first rule. A null or unrecognised response yields
         * the generic message, so it always counts as a failure.
         */
        fun extractErrorMessage(response: Any?): String? {
            val genericErrorMessage = LoginUtils.genericErrorMessage
            return when (response) {
                is OauthRedirectBaseResponse -> if (response.challenge == null) response.errorMessage ?: genericErrorMessage else null
                is OtpLoginResponse -> if (response.isSuccess) null else response.message ?: genericErrorMessage
                is OauthApiResponse -> if (response.status != true || response.redirectUrl.isNullOrEmpty()) {
                    // For this type, a null status counts as failure, and so does a true status
                    // with an empty redirectUrl.
                    response.message
                        ?: genericErrorMessage
                } else {
                    null
                }
                is OauthApiBaseResponse -> if (response.status == true) null else response.message ?: genericErrorMessage
                is LoginDetails -> if (response.isSuccess) null else response.message ?: genericErrorMessage
                is PhoneVerificationBaseResponse -> if (response.getStatus()) null else response.message ?: genericErrorMessage
                is LoginOTPVerificationResponse -> if (response.isSuccess) null else response.message ?: genericErrorMessage
                else -> genericErrorMessage
            }
        }

        /**
         * Suspends the caller until block has run on Dispatchers.Main.
         */
        suspend fun runOnMain(block: () -> Unit) {
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so launch uses it for uncaught
     * exceptions in the step coroutine.
     */
    private inner class LoginStepExceptionHandler(
        private val loginActionRequest: LoginActionRequest,
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Runs on the thread that threw. It resets state, then launches a new coroutine so that
         * onActionFail can switch to Main. The exception's message is passed as errorMsg and the
         * generic text as the title.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            resetLoginState()
            GlobalScope.launch {
                onActionFail(loginActionRequest, exception.message, genericErrorMessage)
            }
        }
    }
}
